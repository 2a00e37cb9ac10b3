package com.evledor

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.epson.epos2.germanyfiscalelement.GermanyFiscalElement
import com.evledor.stubs.TseServer
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class])
class EpsonTseModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The module is fetched by name through its package's getModule, as the bridge would do, and
   * cast so the tests can call its methods directly.
   */
  private val module = EpsonTsePackage().getModule("EpsonTseModule", BridgeReactContext(app)) as EpsonTseModule
  /**
   * The input text holds <, & and > so that the escaping inside the requestdata element can be
   * checked in the first test.
   */
  private val request = """{"function":"Echo","input":{"text":"<a & b>"}}"""
  /**
   * The exact JSON string that operate is expected to resolve with once the server's reply is
   * decoded.
   */
  private val answer = """{"result":"EXECUTION_OK","function":"Echo","output":{}}"""

  /**
   * Runs invalidate after every test so state the module keeps does not carry into the next test's
   * server.
   */
  @After fun closeModule() = module.invalidate()

  /**
   * The 5000 here and the 3000 in probe are passed through as the call's timeout argument; the
   * caller reads value or code from the awaited promise.
   */
  private fun operate(host: String, port: Int) =
    RecordingPromise().also { module.operate(host, port, request, 5000, it) }.await()

  /**
   * The tests use this only where probe resolves, including the failure cases, which resolve with
   * flags and a code rather than rejecting.
   */
  private fun probe(host: String, port: Int) =
    RecordingPromise().also { module.probe(host, port, 3000, it) }.await().value as ReadableMap

  /**
   * One server serves probe, operate and closeSession. The expected log has only two opens for
   * both calls, so operate reuses the session that probe opened, and closeSession then closes both
   * devices and disconnects.
   */
  @Test fun probeOperateAndCloseSessionOverTcp() {
    TseServer().use { tse ->
      val probed = probe("127.0.0.1", tse.port)
      assertEquals(listOf(true, true, true), listOf("printerReachable", "printerDeviceOk", "tseAvailable").map { probed.getBoolean(it) })
      assertEquals("client1", probed.getString("clientId"))

      // The same session (host trimmed): the answer comes back inflated from Base64 zlib.
      assertEquals(answer, operate(" 127.0.0.1 ", tse.port).value)
      // closeSession's result is awaited but not checked; only the server log after it matters.
      RecordingPromise().also { module.closeSession("127.0.0.1", tse.port, it) }.await()

      // Each recorded message is cut down to its first tag name, for example "<open_device>…"
      // becomes open_device.
      assertEquals(
        listOf("open_device", "open_device", "device_data", "close_device", "close_device", "disconnect"),
        tse.received.map { it.substringAfter('<').substringBefore('>') },
      )
      // received[2] is the device_data message. The JSON request is escaped inside requestdata:
      // quotes become &quot;, and the input's own <, & and > become &lt;, &amp; and &gt;.
      assertTrue(tse.received[2].contains("<requestdata>{&quot;function&quot;:&quot;Echo&quot;,&quot;input&quot;:{&quot;text&quot;:&quot;&lt;a &amp; b&gt;&quot;}}</requestdata>"))
    }
  }

  @Test fun blankHostIsRejectedAndABusyTseIsAskedAgain() {
    // Nothing listens on 8009 here, so this code comes from checking the host: a host that is
    // blank after trimming is refused before any connection.
    assertEquals("EPSON_TSE_INVALID_HOST", operate("  ", 8009).code)
    // probe rejects an empty host as well, instead of resolving with flags as it does for an
    // unreachable printer.
    assertEquals("EPSON_TSE_INVALID_HOST", RecordingPromise().also { module.probe("", 8009, 1000, it) }.await().code)

    TseServer(busyReplies = 2).use { tse ->
      assertEquals(answer, operate("127.0.0.1", tse.port).value)
      val sent = tse.received.filter { it.startsWith("<device_data>") }
      // The sequence element goes up by one with each resend, so three sends carry 1, 2 and 3.
      assertEquals(listOf("1", "2", "3"), sent.map { it.substringAfter("<sequence>").substringBefore("<") })
    }
  }

  @Test fun missingTseAndUnreachablePrinterAreReported() {
    TseServer(tseAttached = false).use { tse ->
      val failed = operate("127.0.0.1", tse.port)
      // Without an attached TSE, operate rejects with the device error from the server named in
      // the message.
      assertEquals("EPSON_TSE_OPERATE_ERROR", failed.code)
      assertEquals("Failed to open local_TSE: DEVICE_NOT_FOUND", failed.message)
      // No second attempt: one connection, one open of local_TSE.
      assertEquals(1, tse.received.count { it.contains("<device_id>local_TSE</device_id>") && it.startsWith("<open_device>") })

      // probe still resolves: the printer flags stay true, tseAvailable is false, and code carries
      // the server's error.
      val probed = probe("127.0.0.1", tse.port)
      assertEquals(listOf(true, true, false), listOf("printerReachable", "printerDeviceOk", "tseAvailable").map { probed.getBoolean(it) })
      assertEquals("DEVICE_NOT_FOUND", probed.getString("code"))
    }
    // Binding port 0 takes a free port, and closing it at once leaves nothing listening there, so
    // the connection attempt fails.
    val closedPort = ServerSocket(0).use { it.localPort }
    assertEquals(false, probe("127.0.0.1", closedPort).getBoolean("printerReachable"))
  }

  @Test fun usbHostsGoThroughTheFiscalElement() {
    // operated is a shared static list, so it is cleared before this test counts what reaches the
    // fiscal element.
    GermanyFiscalElement.operated.clear()
    // With no USB device registered, probe on a USB: host resolves with code USB_NOT_ATTACHED
    // instead of rejecting.
    assertEquals("USB_NOT_ATTACHED", probe("USB:", 0).getString("code"))

    // Builds a USB device whose serial reader answers S1; its device path shows up in the clientId
    // checked at the end.
    val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x04B8, 0x0E28, 0, 0, 0, "Epson", "TM-T88", "1.0", arrayOf(), "S1", false, false, false, false, false)
      .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "S1" })
    // The second argument to addOrUpdateUsbDevice grants permission for the device, so the module
    // can use it without asking.
    shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)

    // The lowercase usb: prefix is handled like USB:. The request goes to the fiscal element
    // unchanged, not over TCP.
    assertEquals(answer, operate("usb:", 0).value)
    assertEquals(listOf(request), GermanyFiscalElement.operated)
    // clientId combines the USB: prefix, the device path and local_TSE in brackets.
    assertEquals("USB:/dev/bus/usb/001/002[local_TSE]", probe("USB:", 0).getString("clientId"))
  }
}
