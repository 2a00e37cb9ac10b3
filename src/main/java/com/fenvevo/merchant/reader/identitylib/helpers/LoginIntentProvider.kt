package com.fenvevo.merchant.reader.identitylib.helpers

import android.content.Context
import android.content.Intent
import com.fenvevo.merchant.reader.api.LoginActivity
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.models.AffiliateModel
import javax.inject.Inject

/** Opens the SDK's sign-in screen from outside an activity. */
class LoginIntentProvider @Inject constructor(
    private val context: Context,
    private val affiliateModel: AffiliateModel,
) {
    /** The session's token was refused: the sign-in screen opens again for the affiliate key the login kept. */
    fun startForInvalidAuthToken() {
        val login = SumUpLogin.builder(affiliateModel.affiliateKey.orEmpty()).build()
        context.startActivity(LoginActivity.getIntent(context, login).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
