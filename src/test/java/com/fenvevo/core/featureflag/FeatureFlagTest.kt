/*
 * Tests feature flags as the app builds them from AppConfigProvider and the Hilt-provided
 * DataStore. A value stored in DataStore wins over the default built into the app, and those
 * defaults depend on the application id's suffix. On first use, flag keys are moved over from the
 * old SharedPreferences file, while unrelated keys stay behind.
 */
package com.fenvevo.core.featureflag

import android.content.Context
import com.fenvevo.core.featureflag.di.HiltCoreFeatureFlagModule
import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.featureflag.local.FeatureFlagPreferenceManager
import com.fenvevo.core.featureflag.local.FeatureFlagProvider
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.system.config.AppConfigProvider
import com.fenvevo.core.system.config.BuildConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Only the application id varies between tests; the rest of the BuildConfiguration, including
     * the "production" environment, is fixed.
     */
    private fun config(applicationId: String) =
        AppConfigProvider(BuildConfiguration(applicationId, "1.0", true, true, "production", false), context)

    /**
     * Uses the same store the Hilt module provides in the app, so any migration it sets up also
     * runs here.
     */
    private fun flagStore() =
        HiltCoreFeatureFlagModule.provideFeatureFlagPreferencesDataStore(PreferencesDataStoreProvider(context))

    @Test
    fun `a stored override wins over the build default`() {
        val store = flagStore()
        val featureUtils = FeatureUtils(FeatureFlagPreferenceManager(store), FeatureFlagProvider(config("com.example.pos")))
        // For this application id, the built-in default for bypass SSL is off.
        assertFalse(featureUtils.isFeatureEnabled(FeatureFlagConfiguration.BYPASS_SSL))

        // Writes the raw key directly, which must match the key
        // FeatureFlagConfiguration.BYPASS_SSL reads.
        runBlocking { store.put("bypass_ssl", true) }

        assertTrue(featureUtils.isFeatureEnabled(FeatureFlagConfiguration.BYPASS_SSL))
    }

    @Test
    fun `defaults follow the build flavour of the application id`() {
        fun chuckerByDefault(applicationId: String) =
            FeatureFlagProvider(config(applicationId)).isFeatureEnabledByDefault("technical_chucker")

        // Chucker is on by default only for the ".dev0" and ".dodo" ids, and off for ".kiwi" and
        // the plain id.
        assertEquals(
            listOf(true, true, false, false),
            listOf("com.example.pos.dev0", "com.example.pos.dodo", "com.example.pos.kiwi", "com.example.pos").map(::chuckerByDefault),
        )
        assertTrue(FeatureFlagProvider(config("com.example.pos")).isFeatureEnabledByDefault("solo_usb"))
        // A name with no built-in default reads false, even for an id whose other defaults are on.
        assertFalse(FeatureFlagProvider(config("com.example.pos.dev0")).isFeatureEnabledByDefault("unknown_flag"))
    }

    @Test
    fun `flag values move over from the old preferences file, other keys stay there`() {
        // Seeded before the store is created so the migration finds these keys; commit writes them
        // synchronously.
        context.getSharedPreferences("kaching_user_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("solo_usb", false).putString("environment_name", "staging").commit()
        val store = flagStore()
        val featureUtils = FeatureUtils(FeatureFlagPreferenceManager(store), FeatureFlagProvider(config("com.example.pos")))

        // The default for solo_usb is true for this id, as the previous test shows, so false here
        // can only come from the moved-over value.
        assertFalse(featureUtils.isFeatureEnabled(FeatureFlagConfiguration.SOLO_USB))
        assertFalse(runBlocking { store.contains("environment_name") })
    }
}
