/*
 * Power-cycles USB power delivery by writing "1" to a sysfs control file, as the UsbPowerCycleApi
 * implementation. runUsbPowerCycle first checks eligibility: the app must be the register app, and
 * UsbManager must list no USB devices. It then opens the file through getFileWriter and writes to
 * it. A JVM system property can redirect the write to another path. The result is true only when
 * the write and flush finish without an IOException.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.reader.core.usb.UsbPowerCycleApi
import java.io.File
import java.io.FileWriter
import java.io.IOException
import javax.inject.Inject

internal class UsbPowerCycleManager @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
) : UsbPowerCycleApi {

    override fun runUsbPowerCycle(): Boolean {
        Log.v("runUsbPowerCycle() called")

        // An ineligible call returns false without touching the file, the same result as a failed
        // write, so callers cannot tell the two apart.
        if (!isPowerCycleEligible()) {
            return false
        }

        var powerCycleStatus = false

        return try {
            // When the property is unset, System.getProperty falls back to the sysfs path. If
            // write and flush succeed but closing the writer throws an IOException, the catch
            // branch returns powerCycleStatus, which is already true.
            getFileWriter(File(System.getProperty(POWER_CYCLE_PD_PATH_SETTING, POWER_CYCLE_PD_FILE_PATH))).use {
                it.write(CONTENT_TO_WRITE)
                it.flush()
                powerCycleStatus = true
            }
            return powerCycleStatus
        } catch (e: IOException) {
            e.printStackTrace()
            powerCycleStatus
        }
    }

    /**
     * If the file cannot be opened, FileWriter throws an IOException, and runUsbPowerCycle's catch
     * turns that into false.
     */
    fun getFileWriter(file: File): FileWriter {
        return FileWriter(file)
    }

    /**
     * The config check comes first, so a non-register app never queries the USB system service.
     */
    private fun isPowerCycleEligible(): Boolean {
        return when {
            !configProvider.isRegisterApp -> {
                Log.v("App is not register app, power cycle is not supported")
                false
            }

            isUsbDeviceConnected() -> {
                Log.v("USB device is connected, power cycle is not needed")
                false
            }

            else -> true
        }
    }

    /**
     * Any attached USB device counts, not only a reader, so one or more entries in deviceList skip
     * the power cycle.
     */
    private fun isUsbDeviceConnected(): Boolean {
        val usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList: HashMap<String, UsbDevice> = usbManager.deviceList
        return deviceList.isNotEmpty()
    }

    private companion object {
        @Deprecated("Internal use only, will NOT be part of SDK")
        const val POWER_CYCLE_PD_FILE_PATH =
            "/sys/devices/platform/soc@0/30800000.bus/30a30000.i2c/i2c-1/1-0008/power_cycle_pd"

        /** System property naming another file to write to instead of the sysfs one. */
        const val POWER_CYCLE_PD_PATH_SETTING = "reader.usb.power_cycle_pd_path"

        @Deprecated("Internal use only, will NOT be part of SDK")
        const val CONTENT_TO_WRITE = "1"
    }
}
