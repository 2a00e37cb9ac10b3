package com.fenvevo.merchant.reader.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.SumUpAPI

/**
 * The card reader page (SumUpAPI.openCardReaderPage): shows the saved reader and its link state.
 * Needs a session; Done answers smp-result-code SUCCESSFUL.
 */
class CardReaderSetupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SumUpAPI.isLoggedIn()) {
            finishWith(SumUpAPI.RESULT_FAILED, getString(R.string.sdk_not_logged_in))
            return
        }
        setContentView(R.layout.sdk_card_reader_page)
        val reader = SumUpAPI.getSavedCardReaderDetails()
        requireViewById<TextView>(R.id.sdk_card_reader_saved).text =
            if (reader == null) getString(R.string.sdk_card_reader_none)
            else getString(R.string.sdk_card_reader_saved, reader.readerType.orEmpty(), reader.serialNumber)
        requireViewById<TextView>(R.id.sdk_card_reader_state).setText(
            if (SumUpAPI.isCardReaderConnected()) R.string.sdk_card_reader_connected else R.string.sdk_card_reader_not_connected,
        )
        requireViewById<Button>(R.id.sdk_card_reader_done).setOnClickListener {
            finishWith(SumUpAPI.RESULT_SUCCESSFUL, getString(R.string.sdk_card_reader_done))
        }
    }

    private fun finishWith(code: Int, message: String) {
        val result = Intent().putExtra(SumUpAPI.RESULT_CODE, code).putExtra(SumUpAPI.MESSAGE, message)
        setResult(if (code == SumUpAPI.RESULT_SUCCESSFUL) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }

    companion object {
        private const val EXTRA_CALLER = "caller"
        private const val EXTRA_FROM_CHECKOUT = "from-checkout"

        fun getIntent(context: Context, caller: String, isCalledFromCheckout: Boolean): Intent =
            Intent(context, CardReaderSetupActivity::class.java)
                .putExtra(EXTRA_CALLER, caller)
                .putExtra(EXTRA_FROM_CHECKOUT, isCalledFromCheckout)
    }
}
