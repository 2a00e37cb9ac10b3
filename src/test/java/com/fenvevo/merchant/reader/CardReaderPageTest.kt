/*
 * Opens CardReaderSetupActivity with the intent that GetCardReaderSetupActivityIntentUseCase
 * builds, after writing reader details into the "reader_preferences" shared preferences. Before
 * each test, SumUpState is initialised and its identity model gets a token. One test checks that
 * the saved Solo's name, serial number and battery show on the page. The other checks that a saved
 * cable connection changes the mode only when the call comes from checkout, and what the page
 * shows with no reader saved.
 */
package com.fenvevo.merchant.reader

import android.content.Context
import android.widget.TextView
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.sdk.api.SumUpState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card reader page, opened the way the reader setup opens it. */
@RunWith(RobolectricTestRunner::class)
class CardReaderPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
    /**
     * Builds the same intents the app uses, from a Solo USB identifier and reader preferences over
     * the same application.
     */
    private val intents = GetCardReaderSetupActivityIntentUseCase(SoloUsbIdentifier(app), ReaderPreferencesManager(app))

    /** The page needs a session (SumUpAPI.openCardReaderPage answers "Not logged in" without one). */
    @Before
    fun signIn() {
        SumUpState.init(app)
        // Any non-null token is enough here for the page to count as signed in.
        SumUpState.graph().identityModel.accessToken = "token"
    }

    @Test
    fun pageShowsTheSavedReader() {
        // apply() updates the in-memory values at once, so the intent and the page built next see
        // them.
        prefs.edit().putString("reader_type", "SOLO").putString("reader_serial_number", "SOLO-0042")
            .putInt("reader_battery_percentage", 80).apply()
        // Not called from checkout, and no connection type is saved.
        val intent = intents(app, "profile", isCalledFromCheckout = false)

        val page = Robolectric.buildActivity(CardReaderSetupActivity::class.java, intent).setup().get()

        // The mode is read back from the activity. With nothing else saved it is BLUETOOTH_SMART.
        assertEquals(ConnectionMode.BLUETOOTH_SMART, page.connectionMode)
        assertEquals("Solo", page.findViewById<TextView>(R.id.tvReaderName).text)
        assertEquals("Serial number SOLO-0042", page.findViewById<TextView>(R.id.tvReaderSerial).text)
        assertEquals("Battery 80%", page.findViewById<TextView>(R.id.tvReaderBattery).text)
    }

    @Test
    fun cablePreferenceCountsOnlyFromCheckout() {
        prefs.edit().putString("reader_connection_type", "CABLE").apply()
        // Reads only the connection-mode extra the use case puts into the intent.
        fun mode(fromCheckout: Boolean) =
            intents(app, "checkout", fromCheckout).getSerializableExtra(CardReaderSetupActivity.EXTRA_CONNECTION_MODE)
        assertEquals(ConnectionMode.CABLE, mode(fromCheckout = true))
        // The same saved CABLE value is ignored outside checkout.
        assertEquals(ConnectionMode.BLUETOOTH_SMART, mode(fromCheckout = false))
        val page = Robolectric.buildActivity(CardReaderSetupActivity::class.java, intents(app, "home", false)).setup().get()
        // This test saves no reader_type, so the page falls back to its no-reader text.
        assertEquals("No reader set up yet", page.findViewById<TextView>(R.id.tvReaderName).text)
    }
}
