/*
 * Reads and writes boolean feature flags in the qualified DataStore. A read blocks the calling
 * thread until the stored value, or the supplied default, comes back. Writes and resets are
 * launched on an IO scope and return at once, so a read right after a set may still see the old
 * value.
 */
package com.fenvevo.core.featureflag.local

import com.fenvevo.core.featureflag.di.FeatureFlagStorage
import com.fenvevo.core.localstorage.PreferencesDataStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FeatureFlagPreferenceManager @Inject constructor(
    @FeatureFlagStorage internal val preferencesDataStore: PreferencesDataStore,
) {

    /**
     * The SupervisorJob keeps one failed write from cancelling this scope, so later writes still
     * launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun getFeatureFlag(featureName: String?, isEnabledByDefault: Boolean): Boolean = runBlocking {
        if (featureName == null) {
            return@runBlocking isEnabledByDefault
        }

        preferencesDataStore.getBoolean(key = featureName, defaultValue = isEnabledByDefault)
    }

    fun setFeatureFlag(featureName: String?, isEnabled: Boolean) {
        if (featureName == null) return

        coroutineScope.launch {
            preferencesDataStore.put(key = featureName, value = isEnabled)
        }
    }

    fun resetToDefaultFeatureFlags() {
        coroutineScope.launch {
            FeatureFlagConfiguration.entries.forEach { config ->
                preferencesDataStore.remove(key = config.featureName)
            }
        }
    }
}
