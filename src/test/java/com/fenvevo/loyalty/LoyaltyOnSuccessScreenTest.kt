/*
 * Renders TransactionSuccessFragment inside a Robolectric FragmentActivity. Its TxResultComponent
 * delegates to the SDK component but replaces the printer, the coffeeshop API and both loyalty use
 * cases. successScreen takes the loyalty flag and the scheme's reward, adds the fragment, runs
 * pending main-looper work and returns the content view for visibility checks. Events sent through
 * TxResultApi are collected in events, and calls to the coffeeshop's resetTransaction are counted.
 * SumUpState is initialised before each test because the component is built from its graph.
 */
package com.fenvevo.loyalty

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fenvevo.coffeeshop.api.CoffeeshopApi
import com.fenvevo.loyalty.model.LoyaltyScheme
import com.fenvevo.loyalty.model.Reward
import com.fenvevo.loyalty.model.RewardStructure
import com.fenvevo.loyalty.usecase.GetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.reader.sdk.SdkTxResultComponent
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.ReceiptPrinterStandIn
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.NoAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.TransactionSuccessFragment
import java.math.BigDecimal
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.RETURNS_DEFAULTS
import org.mockito.Mockito.mock
import org.mockito.stubbing.Answer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The loyalty widget on the success screen, by the merchant's loyalty scheme. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyOnSuccessScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<TxResultScreenEvent>()
    private var coffeeshopResets = 0
    /**
     * A mock whose default answer counts resetTransaction calls and otherwise gives Mockito's
     * default return values for every coffeeshop call.
     */
    private val coffeeshop = mock(CoffeeshopApi::class.java, Answer { call ->
        if (call.method.name == "resetTransaction") coffeeshopResets++
        RETURNS_DEFAULTS.answer(call)
    })

    /**
     * Must run before successScreen, which reads SumUpState.graph() twice.
     */
    @Before
    fun start() = SumUpState.init(app)

    private fun successScreen(enabled: Boolean, reward: Reward?): View {
        val api = object : TxResultApi {
            override suspend fun sendEvent(event: TxResultScreenEvent) { events += event }
        }
        val sdk = SdkTxResultComponent(app, SumUpState.graph(), api)
        // Kotlin delegation: every member not overridden below is answered by the SDK component.
        val component = object : TxResultComponent by sdk {
            override fun printerApi() = ReceiptPrinterStandIn(SumUpState.graph().eventBusWrapper)
            override fun coffeeshopApi() = Optional.of(coffeeshop)
            // Captures this call's enabled, so each screen built in a test can use a different
            // flag.
            override fun isLoyaltyOnCheckoutSuccessScreenEnabledUseCase() = object : IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase {
                override fun invoke() = enabled
            }
            override fun getLoyaltySchemeUseCase() = object : GetLoyaltySchemeUseCase {
                // Only the reward varies. A null reward stands for a scheme without one, while the
                // structure is always STAMPS.
                override fun invoke() = LoyaltyScheme(reward, null, RewardStructure.STAMPS)
            }
        }
        // Registers FragmentActivity in Robolectric's package manager with SumUpTheme, so the
        // activity built next starts with that theme.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java)).theme =
            com.fenvevo.designlib.circuitui.R.style.SumUpTheme
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The component is handed over for this activity before the fragment is added, so it is in
        // place when the fragment attaches.
        TxResultDaggerHandler.setupDaggerHandler(activity, component)
        // A 9.90 EUR sale with transaction code TX1 and no extra details.
        val data = TransactionSuccessScreenData(BigDecimal("9.90"), "EUR", NoAdditionalTransactionDetails, TransactionMetaData("TX1", emptyMap()), false)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TransactionSuccessFragment.newInstance(data)).commitNow()
        // Runs the work posted to the main thread, so the visibilities are read after they settle.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(android.R.id.content)
    }

    @Test
    fun `the loyalty widget shows when loyalty is on and the scheme has a reward`() {
        val screen = successScreen(enabled = true, reward = Reward("r1", "Free coffee", pointsCost = 10))
        // Loyalty on with reward "r1" costing 10: the widget is visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loyalty_layout).visibility)
        // Side by side with the print button, under the receipt title; no QR code beside loyalty.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.receipt_title).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_show_qr_code).visibility)
    }

    @Test
    fun `no widget when loyalty is off or the scheme has no reward`() {
        // Each condition on its own hides the widget: first the flag is off with a reward, then
        // the flag is on without one.
        assertEquals(View.GONE, successScreen(enabled = false, reward = Reward("r1", "Free coffee", pointsCost = 10)).findViewById<View>(R.id.loyalty_layout).visibility)
        assertEquals(View.GONE, successScreen(enabled = true, reward = null).findViewById<View>(R.id.loyalty_layout).visibility)
    }

    @Test
    fun `the coffeeshop transaction is reset once when the success screen goes away`() {
        val screen = successScreen(enabled = false, reward = null)
        // The content view's first child is the fragment's root view, and findFragment returns the
        // fragment that owns it.
        val fragment = FragmentManager.findFragment<Fragment>((screen as ViewGroup).getChildAt(0))
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Runs any teardown work the removal posted to the main thread before the count is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The count covers the whole test, so showing and then removing the screen together reset
        // the coffeeshop exactly once.
        assertEquals(1, coffeeshopResets)
    }
}
