/*
 * Checks how DeviceUuidFactory derives a device UUID from the secure ANDROID_ID setting and keeps
 * it in a DataStore-backed storage taken from the DI module. The static sUuid holds the process's
 * UUID, so each test clears it to behave like a fresh process.
 */
package com.fenvevo.core.system.uuid

import android.content.Context
import android.provider.Settings
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.system.di.HiltCoreSystemModule
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceUuidFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val storage by lazy {
        DeviceUuidStorage(HiltCoreSystemModule.provideDeviceUuidPreferencesDataStore(PreferencesDataStoreProvider(context)))
    }

    /**
     * Writes into Robolectric's secure settings, where the factory reads the id.
     */
    private fun setAndroidId(androidId: String) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
    }

    @Before
    fun forgetProcessUuid() {
        // Without this, a UUID cached by an earlier test would answer every read.
        DeviceUuidFactory.sUuid = null
    }

    @Test
    fun `the device id stays the same across reads and restarts`() {
        setAndroidId("0123456789abcdef")
        val first = DeviceUuidFactory(context, storage).deviceUuid
        // The first id is the name-based UUID of the ANDROID_ID's bytes.
        assertEquals(UUID.nameUUIDFromBytes("0123456789abcdef".toByteArray()), first)

        // Clearing the cache and changing the id mimics a restart on a changed id; getting the
        // same result shows the value came from storage and not from the new id.
        DeviceUuidFactory.sUuid = null
        setAndroidId("fedcba9876543210")

        assertEquals(first, DeviceUuidFactory(context, storage).deviceUuid)
        // This read is answered after sUuid has been set again by the previous line.
        assertEquals(first, DeviceUuidFactory(context, storage).deviceUuid)
    }

    @Test
    fun `the known shared android id gives a random id`() {
        setAndroidId("9774d56d682e549c")

        val uuid = DeviceUuidFactory(context, storage).deviceUuid

        // For this id the factory does not use the name-based UUID of the id.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".toByteArray()), uuid)
    }
}
