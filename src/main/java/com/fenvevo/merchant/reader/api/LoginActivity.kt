package com.fenvevo.merchant.reader.api

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.login.api.LoginScopes
import com.fenvevo.merchant.reader.R
import com.fenvevo.reader.sdk.api.SumUpState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The SDK's sign-in screen, opened by SumUpAPI.openLoginActivity. With an access token from the
 * caller it takes the token path (the identity layer's token session); without one it runs the auth
 * SDK's login page in the browser. It answers with smp-result-code and smp-message.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_login)
        if (savedInstanceState != null) return signInInBrowser()
        val token = intent.getStringExtra(EXTRA_ACCESS_TOKEN)
        val key = intent.getStringExtra(EXTRA_AFFILIATE_KEY)
        if (key.isNullOrBlank()) return finishWith(SumUpAPI.RESULT_FAILED, getString(R.string.sdk_login_affiliate_missing))
        // the affiliate (this app) that signs in, kept with the session for later starts: offline uploads and the
        // login opened for an invalid token use its key
        SumUpState.graph().affiliateModel.apply { affiliateKey = key; APIInformation().appId = packageName }
        SumUpState.graph().identityPreferences.apply { affiliateKey = key; affiliateAppId = packageName }
        if (!token.isNullOrBlank()) {
            SumUpAPI.signIn(token, null)
            finishWith(SumUpAPI.RESULT_SUCCESSFUL, getString(R.string.sdk_login_done))
        } else {
            signInInBrowser()
        }
    }

    private fun signInInBrowser() {
        requireViewById<TextView>(R.id.sdk_login_message).setText(R.string.sdk_login_in_progress)
        val provider = AuthSdk.authRequestProvider
        provider.initCallerActivity(this)
        val config = AuthRequestConfig(
            clientId = getString(R.string.sdk_login_client_id),
            redirectUri = Uri.parse("$packageName:/oauth2redirect"),
            scopes = LoginScopes.LOGIN_SCOPES,
        )
        lifecycleScope.launch {
            // an unreachable sign-in server is thrown from the login (its discovery), not answered as Failed
            val state = try {
                provider.login(config).first { it != AuthRequestState.InProgress }
            } catch (error: LoginFlowError) {
                AuthRequestState.Failed(AuthRequestException.AuthRequestError(error))
            }
            when (state) {
                is AuthRequestState.Succeeded -> finishWith(SumUpAPI.RESULT_SUCCESSFUL, getString(R.string.sdk_login_done))
                is AuthRequestState.Failed -> finishWith(
                    if (state.exception == AuthRequestException.AuthRequestActivityResultIsCancelled) SumUpAPI.RESULT_CANCELLED else SumUpAPI.RESULT_FAILED,
                    state.exception.message,
                )
                AuthRequestState.InProgress -> Unit
            }
        }
    }

    private fun finishWith(code: Int, message: String) {
        val result = Intent().putExtra(SumUpAPI.RESULT_CODE, code).putExtra(SumUpAPI.MESSAGE, message)
        setResult(if (code == SumUpAPI.RESULT_SUCCESSFUL) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }

    companion object {
        private const val EXTRA_AFFILIATE_KEY = "affiliate-key"
        private const val EXTRA_ACCESS_TOKEN = "access-token"

        fun getIntent(context: Context, login: SumUpLogin): Intent = Intent(context, LoginActivity::class.java)
            .putExtra(EXTRA_AFFILIATE_KEY, login.affiliateKey)
            .putExtra(EXTRA_ACCESS_TOKEN, login.accessToken)
    }
}
