/*
 * Robolectric tests of the printer module. They cover discovery of bonded Bluetooth devices and
 * attached USB devices, printing by device name or by target, rejection of bad jobs, and the USB
 * permission round trip. Commands sent to a target are read back from Printer.sent, a map from
 * target to the commands, each with a name and data. The map is cleared before each test, and the
 * module is invalidated after each. RecordingPromise.await waits for the module's asynchronous
 * resolve or reject.
 */
package com.evledor

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import com.epson.epos2.printer.Printer
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class])
class EpsonBlePrinterModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val module = EpsonBlePrinterPackage().getModule("EpsonBlePrinter", BridgeReactContext(app)) as EpsonBlePrinterModule
  /**
   * Its shadow attaches USB devices to the test, with or without permission.
   */
  private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager

  @Before fun clearPrinters() = Printer.sent.clear()

  @After fun closeModule() = module.invalidate()

  /**
   * Only the device name varies between calls. build() needs a serial reader, which here always
   * answers S1.
   */
  private fun usbDevice(name: String) =
    UsbDevice.Builder(name, 0x04B8, 0x0E28, 0, 0, 0, "Epson", "TM-T20", "1.0", arrayOf(), "S1", false, false, false, false, false)
      .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "S1" })

  /**
   * A gray PNG of 576 by 40 pixels as a data URI, the form used for image jobs. Its size is
   * checked again on the printed bitmap.
   */
  private val receiptPng: String = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(576, 40, BufferedImage.TYPE_BYTE_GRAY), "png", it) }
    .let { "data:image/png;base64," + Base64.getEncoder().encodeToString(it.toByteArray()) }

  /**
   * cut defaults to true, so a job ends with a cut command unless cut = false is passed.
   */
  private fun print(printer: String, type: String, content: String, cut: Boolean = true) =
    RecordingPromise().also { module.print(printer, type, content, cut, it) }

  private fun status() = RecordingPromise().also { module.getStatus(it) }.await().value as ReadableMap

  @Test fun discoversPrintsAndDisconnects() {
    // Granted up front because reading bonded devices needs BLUETOOTH_CONNECT.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
    val bonded = listOf("00:11:22:33:44:01" to "TM-m30", "00:11:22:33:44:02" to "TM-P20")
      .map { (address, name) -> adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) } }
    shadowOf(adapter).setBondedDevices(bonded.toSet())
    shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/002"), true)

    // Each entry is flattened to target, name and interface for one list comparison. Bluetooth
    // targets are BT: plus the address, USB targets are USB: plus the device path, and the USB
    // printer is expected last.
    val found = RecordingPromise().also { module.discoverPrinters(100, it) }.await().value as ReadableArray
    assertEquals(
      listOf("BT:00:11:22:33:44:02 TM-P20 BLE", "BT:00:11:22:33:44:01 TM-m30 BLE", "USB:/dev/bus/usb/001/002 TM-T20 USB"),
      (0 until found.size()).map { i -> found.getMap(i)!!.let { "${it.getString("target")} ${it.getString("deviceName")} ${it.getString("interface")}" } },
    )

    // By device name: the image goes to that printer's target, then the cut.
    val printed = print("tm-p20", "image", receiptPng).await()
    // The name tm-p20 in lowercase found TM-P20, so the name lookup ignores case.
    assertEquals(true, (printed.value as ReadableMap).getBoolean("online"))
    // getValue throws when nothing was sent to this target, so this also checks that the job went
    // to TM-P20's address.
    val job = Printer.sent.getValue("BT:00:11:22:33:44:02")
    assertEquals(listOf("image", "cut"), job.map { it.name })
    // The bitmap sent keeps the PNG's size of 576 by 40.
    assertEquals(576 to 40, (job[0].data as Bitmap).let { it.width to it.height })

    // By target, as text: the template's tags are dropped.
    print("USB:/dev/bus/usb/001/002", "text", "<C>Kaffee</C><BR>", cut = false).await()
    // With cut = false only the text command is sent.
    assertEquals(listOf("text"), Printer.sent.getValue("USB:/dev/bus/usb/001/002").map { it.name })
    // The sent string still contains the text that stood between the tags.
    assertTrue((Printer.sent.getValue("USB:/dev/bus/usb/001/002")[0].data as String).contains("Kaffee"))

    // The module reports connected after printing, then disconnect resolves true and the status
    // reads not connected.
    assertEquals(true, status().getBoolean("connected"))
    assertEquals(true, RecordingPromise().also { module.disconnect(it) }.await().value)
    assertEquals(false, status().getBoolean("connected"))
  }

  @Test fun badJobsAreRejected() {
    // A blank printer argument is rejected as an invalid target.
    assertEquals("EPSON_PRINTER_INVALID_TARGET", print(" ", "text", "x").await().code)
    // A data URI whose payload is not base64 is rejected before anything is sent.
    assertEquals("EPSON_PRINTER_INVALID_IMAGE", print("BT:00:11:22:33:44:01", "image", "data:image/png;base64,*not base64*").await().code)
    // USB: with no device attached is rejected. After the three rejections, nothing has reached
    // any target.
    assertEquals("EPSON_PRINTER_USB_NOT_ATTACHED", print("USB:", "image", receiptPng).await().code)
    assertTrue(Printer.sent.isEmpty())
  }

  @Test fun usbJobWaitsForThePermissionAnswer() {
    val device = usbDevice("/dev/bus/usb/001/003")
    // The device is attached without permission, so a job has to ask for it and wait for the
    // answer.
    shadowOf(usb).addOrUpdateUsbDevice(device, false)

    // The system answers the permission dialog with a broadcast to the app itself.
    fun answer(granted: Boolean, job: RecordingPromise): RecordingPromise {
      // The action is the package name followed by .EPSON_PRINTER_USB_PERMISSION, and setPackage
      // delivers the broadcast only inside the app.
      val intent = Intent("${app.packageName}.EPSON_PRINTER_USB_PERMISSION").setPackage(app.packageName)
        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted)
      // The broadcast is resent up to 100 times, 50 ms apart, with the main looper idled each time
      // so the module's receiver runs, until the job resolves or rejects. A single send could
      // arrive before the job has started listening. A final await(1) follows.
      repeat(100) {
        if (job.value != null || job.rejected) return job
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
      }
      return job.await(1)
    }

    // When permission is denied, the job rejects and nothing is sent.
    assertEquals("EPSON_PRINTER_USB_PERMISSION_DENIED", answer(false, print("USB:", "image", receiptPng)).code)
    assertTrue(Printer.sent.isEmpty())

    // When permission is granted, the job resolves without a rejection code.
    val granted = answer(true, print("USB:", "image", receiptPng))
    assertEquals(null, granted.code)
    // The commands are recorded under the target as it was passed, USB:, not under the device
    // path.
    assertEquals(listOf("image", "cut"), Printer.sent.getValue("USB:").map { it.name })
  }
}
