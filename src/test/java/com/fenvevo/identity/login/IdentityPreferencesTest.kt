/*
 * Checks the identity preferences as the login module's provider builds them, over a preferences
 * DataStore for the Robolectric application. The first test writes a value into the legacy
 * shared-preferences file before any store is opened. It then reads that value through the
 * merchant-code get use case and overwrites it through the store use case. The second test counts
 * the analytics events sent when serial-number tracking is called twice. Each test gets its own
 * manager from preferences().
 */
package com.fenvevo.identity.login

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.identity.login.di.HiltIdentityLoginModule
import com.fenvevo.identity.login.merchant.GetCodeForPreviouslyLoggedInMerchantImpl
import com.fenvevo.identity.login.merchant.StoreCodeForPreviouslyLoggedInMerchantImpl
import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import com.fenvevo.identity.login.register.observability.RegisterSerialNumberTracking
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The identity preferences as the login module opens them: legacy values move over, new ones persist. */
@RunWith(RobolectricTestRunner::class)
class IdentityPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new manager over the module-provided store, so the test goes through the
     * same store setup as the login code.
     */
    private fun preferences() = IdentityPreferencesManager(
        HiltIdentityLoginModule.provideIdentityDataStore(PreferencesDataStoreProvider(context)),
    )

    @Test
    fun `the previously logged-in merchant comes over from the legacy file and is replaced when stored`() = runBlocking {
        // commit() writes synchronously, and this runs before preferences() is called, so the
        // legacy value is already in the file when the store is opened. Mode 0 is MODE_PRIVATE.
        context.getSharedPreferences("kaching_user_preferences", 0).edit()
            .putString("PREVIOUSLY_LOGGED_IN_MERCHANT", "MOLD1").commit()
        val preferences = preferences()

        // "MOLD1" was only ever written to the legacy file, so reading it here shows the value was
        // carried over.
        assertEquals("MOLD1", GetCodeForPreviouslyLoggedInMerchantImpl(preferences)())
        StoreCodeForPreviouslyLoggedInMerchantImpl(preferences)("MNEW2")
        // A new get use case over the same manager reads "MNEW2", so the stored code replaces the
        // migrated one.
        assertEquals("MNEW2", GetCodeForPreviouslyLoggedInMerchantImpl(preferences)())
    }

    @Test
    fun `the register serial number is sent once`() {
        val events = mutableListOf<String>()
        // Records only event names; the other Analytics calls do nothing.
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Bundle?) { events += eventName }
            override fun setUserID(userId: String?) = Unit
            override fun setUserProperty(name: String, value: String?) = Unit
            override fun setSuperProperties(properties: Bundle) = Unit
        }
        val tracking = RegisterSerialNumberTracking(analytics, preferences())

        // The tracker also gets the preferences. The single expected event below shows that the
        // second call sends nothing.
        tracking.trackRegisterSerialNumber()
        tracking.trackRegisterSerialNumber()

        assertEquals(listOf(RegisterSerialNumberTracking.EVENT_REGISTER_SERIAL_NUMBER), events)
    }
}
