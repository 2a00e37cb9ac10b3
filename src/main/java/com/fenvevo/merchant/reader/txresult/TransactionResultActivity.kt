/*
 * Turns a checkout result intent into one of the transaction-result library's screens and reports
 * back when that screen ends. The activity implements TxResultApi, and the Dagger handler set up
 * in onCreate links the fragments to it, so their events arrive in sendEvent. resultFragment picks
 * the success fragment for RESULT_SUCCESSFUL and the failed fragment for any other code, and a
 * cancellation gets its own styling.
 */
package com.fenvevo.merchant.reader.txresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.ButtonAction
import com.fenvevo.txresult.api.model.ErrorSoundType
import com.fenvevo.txresult.api.model.IconType
import com.fenvevo.txresult.api.model.NoAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionFailedScreenData
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment

/**
 * Shows the outcome of a checkout, given as the SDK's result extras (smp-result-code, smp-message,
 * smp-tx-code, tx-info), on the success or failed screen; when the merchant leaves it, the caller
 * gets those extras back.
 */
class TransactionResultActivity : FragmentActivity(), TxResultApi {

    /**
     * Reads the result code from the extras on each access; a missing code counts as failed.
     */
    private val successful get() = intent.getIntExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_FAILED) == SumUpAPI.RESULT_SUCCESSFUL

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which attaches restored fragments (they inject on attach).
        TxResultDaggerHandler.setupDaggerHandler(this, SumUpState.graph().txResultComponent(this, this))
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was already there.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, resultFragment(this, intent)).commit()
        }
    }

    override suspend fun sendEvent(event: TxResultScreenEvent) {
        // The SDK has no QR code or send-receipt screen; every other choice ends the result screen.
        if (event is TxResultScreenEvent.TxSuccessScreenQrCodeEvent) return
        // The extras received are returned unchanged, and RESULT_OK is set only for a successful
        // checkout.
        setResult(if (successful) RESULT_OK else RESULT_CANCELED, Intent().putExtras(intent))
        finish()
    }

    companion object {
        /**
         * The failed screen's only button, labelled with the library's dismiss string.
         */
        private val CLOSE = ButtonAction(com.fenvevo.txresult.R.string.sumup_txresult_dismiss)

        fun intent(context: Context, checkoutResult: Intent): Intent =
            Intent(context, TransactionResultActivity::class.java).putExtras(checkoutResult)

        internal fun resultFragment(context: Context, result: Intent): TransactionResultFragment {
            val code = result.getIntExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_FAILED)
            @Suppress("DEPRECATION")
            val info = result.getParcelableExtra<TransactionInfo>(SumUpAPI.TX_INFO)
            // A missing TransactionInfo gives an empty currency, and on success a zero total as
            // well.
            val currency = info?.currency.orEmpty()
            if (code == SumUpAPI.RESULT_SUCCESSFUL) {
                // Only a tip above zero adds a tip detail; a zero, negative or missing tip adds
                // none. The transaction code defaults to empty and no extra metadata is passed.
                return TransactionSuccessFragment.newInstance(
                    TransactionSuccessScreenData(
                        totalAmount = (info?.totalAmount ?: 0.0).toBigDecimal(),
                        currency = currency,
                        additionalTransactionDetails = info?.tipAmount?.takeIf { it > 0 }
                            ?.let { TipAdditionalTransactionDetails(it.toBigDecimal()) } ?: NoAdditionalTransactionDetails,
                        transactionMetaData = TransactionMetaData(result.getStringExtra(SumUpAPI.TX_CODE).orEmpty(), emptyMap()),
                        useScreenTimeout = true,
                    ),
                )
            }
            // A cancellation gets its own sound, warning icon and title. Any other non-success
            // code, failed or unknown, gets the generic error treatment, with the SDK's message,
            // possibly null, as description.
            val cancelled = code == SumUpAPI.RESULT_CANCELLED
            return TransactionFailedFragment.newInstance(
                TransactionFailedScreenData(
                    totalAmount = info?.totalAmount?.toBigDecimal(),
                    currency = currency,
                    errorSoundType = if (cancelled) ErrorSoundType.CANCELLED else ErrorSoundType.UNDEFINED,
                    title = context.getString(if (cancelled) R.string.sumup_transaction_cancelled else R.string.sumup_transaction_failed),
                    description = result.getStringExtra(SumUpAPI.MESSAGE),
                    iconType = if (cancelled) IconType.WARNING else IconType.ERROR,
                    primaryAction = CLOSE,
                ),
            )
        }
    }
}
