/*
 * Stores the device UUID as a string under a single key in the preferences store marked
 * @DeviceUuid. Each save overwrites the previous value, and a read returns whatever string the
 * store holds for that key, or null.
 */
package com.fenvevo.core.system.uuid

import com.fenvevo.android.logging.Log
import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.system.di.DeviceUuid
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceUuidStorage @Inject constructor(
    @DeviceUuid private val preferencesDataStore: PreferencesDataStore,
) {
    suspend fun readDeviceUuid(): String? = preferencesDataStore.getString(PREFERENCES_DEVICE_ID)

    suspend fun saveDeviceUuid(uuid: String) {
        preferencesDataStore.put(PREFERENCES_DEVICE_ID, uuid)
        // The full UUID value goes to the debug log.
        Log.d(TAG, "Saved device UUID: $uuid")
    }

    companion object {
        const val PREFERENCES_FILE = "device_id.xml"

        const val PREFERENCES_DEVICE_ID = "device_id"
        private const val TAG = "DeviceUuidStorage"
    }
}
