/*
 * Checks that the USB power cycle writes "1" to the file named by the
 * reader.usb.power_cycle_pd_path system property, and does so only when the manager is built for
 * the register application id and the path can be written. Each manager gets a configuration from
 * a BuildConfiguration carrying the given id. The test points the property at a temp file, and
 * tearDown clears the property and deletes the file so later tests see neither.
 */
package com.fenvevo.merchant.reader

import android.content.Context
import com.fenvevo.core.system.config.AppConfigProvider_Factory
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The USB port's power cycle, written to the file the setting names. */
@RunWith(RobolectricTestRunner::class)
class UsbPowerCycleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val file = File.createTempFile("power_cycle_pd", "")

    private fun manager(applicationId: String) = UsbPowerCycleManager(
        app, AppConfigProvider_Factory.newInstance(BuildConfiguration(applicationId, "1", false, false, "production", false), app as Context),
    )

    @After
    fun tearDown() {
        System.clearProperty("reader.usb.power_cycle_pd_path")
        file.delete()
    }

    @Test
    fun powerCycleWritesOneOnlyInTheRegisterAppAndToAWritableFile() {
        System.setProperty("reader.usb.power_cycle_pd_path", file.path)
        // The temp file starts empty, so an empty read proves that a refused cycle wrote nothing.
        assertFalse(manager("com.example.pos").runUsbPowerCycle())
        assertEquals("", file.readText())

        val register = manager(REGISTER_APP_ID)
        assertTrue(register.runUsbPowerCycle())
        assertEquals("1", file.readText())

        // A path under a regular file can't be opened, so the same register manager must report
        // false rather than throw.
        System.setProperty("reader.usb.power_cycle_pd_path", File(file, "missing").path)
        assertFalse(register.runUsbPowerCycle())
    }

    private companion object {
        const val REGISTER_APP_ID = "com.example.register"
    }
}
