package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.checkout.core.models.TransactionInfoStatus

/**
 * Plain stand-in for the SDK's checkout screen, which this build lacks: it answers at once with the
 * SDK's result extras; with no card reader, a checkout fails.
 */
class SdkRequestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = checkout()
        val ok = result.getIntExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_CANCELLED) == SumUpAPI.RESULT_SUCCESSFUL
        setResult(if (ok) RESULT_OK else RESULT_CANCELED, result)
        finish()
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
        const val ACTION_CHECKOUT = "com.fenvevo.sdk.CHECKOUT"

        fun intent(context: Context, action: String): Intent =
            Intent(context, SdkRequestActivity::class.java).setAction(action)
    }
}
