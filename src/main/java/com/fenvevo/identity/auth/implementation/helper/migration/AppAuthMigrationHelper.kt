/*
 * Turns legacy login data into a pre-auth hint and then starts a login that carries that hint.
 * migrate first fetches the hint through the repository, then handleAuthHintResponse acts on the
 * result: on success it copies the request config with the hint added as a parameter and hands it
 * to the manager's login; on error it publishes a failed state instead. Nothing is returned, so
 * callers see the outcome only through AuthRequestManager.
 */
package com.fenvevo.identity.auth.implementation.helper.migration

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import java.util.LinkedHashMap

internal class AppAuthMigrationHelper(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository
) {

    /**
     * The legacy email is passed as the repository's username; token and password are forwarded as
     * they are.
     */
    private suspend fun getAuthHint(legacyLoginData: LegacyLoginData): ApiResponse<PreAuthResponse> {
        return repository.getLoginMigrationHint(
            token = legacyLoginData.token,
            username = legacyLoginData.email,
            password = legacyLoginData.password
        )
    }

    private fun getUpdatedAuthRequestConfig(
        authRequestConfig: AuthRequestConfig,
        authHint: String
    ): AuthRequestConfig {
        // Builds a new map, so the caller's params map is not written to. Insertion order is kept:
        // {a=1} becomes {a=1, preauth_hint=h}. An existing preauth_hint value is replaced in its
        // original position. Null params give a map holding only the hint.
        val params = LinkedHashMap<String, String>()
        authRequestConfig.params?.also {
            params.putAll(it)
        }
        params[KEY_PRE_AUTH_HINT] = authHint

        return authRequestConfig.copy(params = params)
    }

    private suspend fun handleAuthHintResponse(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        authHintResponse: ApiResponse<PreAuthResponse>
    ) {

        when (authHintResponse) {
            is ApiResponse.Success -> {
                authRequestManager.login(
                    activity,
                    getUpdatedAuthRequestConfig(
                        authRequestConfig = authRequestConfig,
                        authHint = authHintResponse.data.hint
                    )
                )
            }
            is ApiResponse.Error -> {
                // login is not called on this branch; the failure reaches observers only through
                // the manager's result state flow, as FailedToGetMigrationHint.
                authRequestManager.updateAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.FailedToGetMigrationHint))
            }
        }
    }

    suspend fun migrate(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData
    ) {
        handleAuthHintResponse(
            activity,
            authRequestConfig,
            getAuthHint(legacyLoginData)
        )
    }

    private companion object {
        const val KEY_PRE_AUTH_HINT = "preauth_hint"
    }
}
