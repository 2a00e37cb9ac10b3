package com.fenvevo.txresult

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.designlib.circuitui.components.text.SumUpDisplayText
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.txresult.TransactionResultActivity
import com.fenvevo.reader.sdk.api.SumUpState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's checkout result shown on the success or failed screen, and handed back when the merchant leaves it. */
@RunWith(RobolectricTestRunner::class)
class TransactionResultScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = SumUpState.init(app)

    private fun show(result: Intent): Activity {
        val activity = Robolectric.buildActivity(TransactionResultActivity::class.java, TransactionResultActivity.intent(app, result)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `an approved payment shows its amount and the receipt options`() {
        val screen = show(
            Intent().putExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_SUCCESSFUL).putExtra(SumUpAPI.TX_CODE, "TX1")
                .putExtra(SumUpAPI.TX_INFO, TransactionInfo(totalAmount = 12.5, tipAmount = 1.0, currency = "EUR")),
        )
        assertTrue(screen.findViewById<SumUpDisplayText>(R.id.tv_amount)!!.text.toString().contains("12.50"))
        assertTrue(screen.findViewById<TextView>(R.id.tv_details)!!.text.contains("1.00"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_send_receipt)!!.visibility)
        // The SDK binds no printer, so there is nothing to print on.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_print)!!.visibility)

        screen.click(R.id.btn_done)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("TX1", shadowOf(screen).resultIntent.getStringExtra(SumUpAPI.TX_CODE))
    }

    @Test
    fun `a failed payment shows its reason`() {
        val screen = show(
            Intent().putExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_FAILED).putExtra(SumUpAPI.MESSAGE, "Card declined")
                .putExtra(SumUpAPI.TX_INFO, TransactionInfo(totalAmount = 20.0, currency = "EUR")),
        )
        assertEquals("Transaction failed", screen.findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals("Card declined", screen.findViewById<TextView>(R.id.tv_description)!!.text)
        assertTrue(screen.findViewById<TextView>(R.id.tv_amount)!!.text.contains("20.00"))

        screen.click(R.id.btn_primary)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("Card declined", shadowOf(screen).resultIntent.getStringExtra(SumUpAPI.MESSAGE))
    }

    @Test
    fun `a cancelled payment is told as cancelled and a payment without amount shows none`() {
        val screen = show(Intent().putExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_CANCELLED))
        assertEquals("Transaction cancelled", screen.findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_amount)!!.visibility)
    }
}
