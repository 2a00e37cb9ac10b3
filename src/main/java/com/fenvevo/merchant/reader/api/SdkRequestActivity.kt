package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.checkout.core.models.TransactionInfoStatus

/**
 * Plain stand-in for the SDK's login, checkout and card reader screens, which this build lacks: it
 * answers each request at once with the SDK's result extras. Sign-in takes the caller's access token
 * (there is no sign-in service here); with no card reader, a checkout fails.
 */
class SdkRequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = when (intent.action) {
            ACTION_LOGIN -> login()
            ACTION_CHECKOUT -> checkout()
            else -> answer(SumUpAPI.RESULT_CANCELLED, "No card reader page in this build")
        }
        val ok = result.getIntExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_CANCELLED) == SumUpAPI.RESULT_SUCCESSFUL
        setResult(if (ok) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }

    private fun login(): Intent {
        val token = intent.getStringExtra(SumUpAPI.KEY_TOKEN)
        if (token.isNullOrBlank()) {
            return answer(SumUpAPI.RESULT_FAILED, "Sign-in needs an access token")
        }
        SumUpAPI.storeSession(intent.getStringExtra(SumUpAPI.KEY_AFFILIATE).orEmpty(), token)
        return answer(SumUpAPI.RESULT_SUCCESSFUL, "Logged in")
    }

    /** No card reader can connect in this build, so a checkout is answered as failed, with its details. */
    private fun checkout(): Intent {
        if (!SumUpAPI.isLoggedIn()) return answer(SumUpAPI.RESULT_FAILED, "Not logged in")
        val info = TransactionInfo(
            id = intent.getStringExtra("foreign-tx-id"),
            merchantCode = SumUpAPI.getCurrentMerchant()?.merchantCode,
            totalAmount = intent.getStringExtra("total")?.toDoubleOrNull() ?: 0.0,
            currency = intent.getStringExtra("currency"),
            status = TransactionInfoStatus.FAILED.toString(),
        )
        return answer(SumUpAPI.RESULT_FAILED, "No card reader connected").putExtra(SumUpAPI.TX_INFO, info)
    }

    private fun answer(code: Int, message: String): Intent =
        Intent().putExtra(SumUpAPI.RESULT_CODE, code).putExtra(SumUpAPI.MESSAGE, message)

    companion object {
        const val ACTION_LOGIN = "com.fenvevo.sdk.LOGIN"
        const val ACTION_CHECKOUT = "com.fenvevo.sdk.CHECKOUT"
        const val ACTION_CARD_READER = "com.fenvevo.sdk.CARD_READER"

        fun intent(context: Context, action: String): Intent =
            Intent(context, SdkRequestActivity::class.java).setAction(action)
    }
}
