/*
 * Exercises the ZPL printer module over raw TCP, USB bulk transfer and BLE GATT, using Robolectric
 * shadows and a loopback socket. Each call is answered through a RecordingPromise that the test
 * reads or waits on. Payloads go in as Base64 via b64. The fake printers answer with HS_REPLY, so
 * responseText can be compared exactly. USB traffic runs through ShadowUsbPrinterConnection, whose
 * companion holds the bytes written and the bytes still to be read. setUp grants the Bluetooth
 * permissions and enables the adapter before each test, and the last test disables it to check the
 * error codes.
 */
package com.evledor

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** What a Zebra printer answers to ~HS: three STX…ETX framed status lines. */
private const val HS_REPLY = "\u0002030,0,0,1245,000,0,0,0,000,0,0,0\u0003\r\n\u0002000,0,0,0,0,2,4,0,00000000,1,000\u0003\r\n\u00021234,0\u0003\r\n"
/**
 * Encodes the string's UTF-8 bytes without line breaks; for example "~HS" becomes "fkhT".
 */
private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

/**
 * USB printer end of a connection: Robolectric's own UsbDeviceConnection shadow pipes every bulk
 * transfer into one stream and cannot answer an IN read, so this one keeps the OUT bytes and
 * answers IN reads with the ~HS reply.
 */
@Implements(UsbDeviceConnection::class)
class ShadowUsbPrinterConnection {
  // These are JVM-wide statics shared by every test. reply is drained as it is read, and nothing
  // here clears received, so its equality check in the USB test holds only while that test is the
  // sole USB sender.
  companion object { val received = ByteArrayOutputStream(); var reply = byteArrayOf() }
  // Claiming and releasing always succeed, so interface setup in the module cannot fail here.
  @Implementation fun claimInterface(intf: UsbInterface, force: Boolean) = true
  @Implementation fun releaseInterface(intf: UsbInterface) = true
  // An OUT transfer appends length bytes and reports all of them sent. An IN transfer copies at
  // most length bytes of the remaining reply and drops them. With a 100-byte reply and length 64,
  // reads return 64, then 36, then 0.
  @Implementation fun bulkTransfer(ep: UsbEndpoint, buf: ByteArray, length: Int, timeout: Int): Int =
    if (ep.direction == UsbConstants.USB_DIR_OUT) { received.write(buf, 0, length); length }
    else { val n = minOf(reply.size, length); reply.copyInto(buf, 0, 0, n); reply = reply.copyOfRange(n, reply.size); n }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class, ShadowUsbPrinterConnection::class])
class ZplPrinterModuleTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * The module comes from its package by its JS name, with a bridge context on the test
   * application.
   */
  private val module = ZplPrinterPackage().getModule("ZplPrinterModule", BridgeReactContext(app)) as ZplPrinterModule
  private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
  private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager

  @Before fun setUp() {
    // Both runtime permissions are granted and the adapter is enabled, so Bluetooth checks in the
    // module pass unless a test changes this.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    shadowOf(adapter).setEnabled(true)
  }

  // ── TCP 9100 ──

  @Test fun tcpSendsZplAndReadsHostStatusUpToTheThirdEtx() {
    // Port 0 lets the OS pick a free loopback port, and the backlog of 1 allows a single pending
    // connection.
    val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
    val received = ByteArrayOutputStream()
    // The sink accepts exactly one connection. It stops reading once "~HS" has arrived, and only
    // then sends the reply.
    val sink = thread {
      server.use { it.accept().use { s ->
        val buf = ByteArray(1024)
        // The check runs on everything received so far, so a "~HS" split across two reads still
        // ends the loop. End of stream quits the thread without replying.
        while (!received.toString().contains("~HS")) { val n = s.getInputStream().read(buf); if (n < 0) return@thread; received.write(buf, 0, n) }
        s.getOutputStream().write(HS_REPLY.toByteArray())
        // Bytes after the third ETX and a pause are not part of the reply.
        Thread.sleep(250); s.getOutputStream().write("\u0002late\u0003".toByteArray()); Thread.sleep(200)
      } }
    }
    val zpl = "^XA^FO50,50^A0N,30,30^FDBeleg 42^FS^XZ~HS"
    // With the fourth argument true and a 3000 ms timeout, the result must equal HS_REPLY,
    // including the CR LF after the third ETX. It must not include the frame sent 250 ms later.
    val p = RecordingPromise().also { module.transactTcp("127.0.0.1", server.localPort, b64(zpl), true, 3000, it) }.await()
    // The 5 s cap keeps a stuck sink from hanging the test.
    sink.join(5000)

    // The error code is the assertion message, so a rejection reports which code it carried.
    assertNull(p.message, p.code)
    val result = p.value as ReadableMap
    assertEquals(true, result.getBoolean("connected"))
    assertEquals(HS_REPLY, result.getString("responseText"))
    // The sink must have seen exactly the decoded ZPL, with nothing added or dropped.
    assertEquals(zpl, received.toString())

    // The port comes from a socket that is bound and closed at once, so a connection to it is
    // expected to be refused.
    val closedPort = ServerSocket(0).use { it.localPort }
    val refused = RecordingPromise().also { module.transactTcp("127.0.0.1", closedPort, b64(zpl), false, 1000, it) }.await()
    assertEquals("ZPL_TCP_ERROR", refused.code)
  }

  // ── USB ──

  private fun usbDevice(name: String, vendorId: Int, interfaceClass: Int, serial: String): UsbDevice {
    // One interface of the given class with a bulk OUT endpoint 0x01 and a bulk IN endpoint 0x81;
    // the set top bit marks IN. Each endpoint has a 512-byte packet size.
    val iface = UsbInterface(0, 0, "printer", interfaceClass, 1, 2).apply {
      setEndpoints(arrayOf(UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0), UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)))
    }
    val config = UsbConfiguration(1, "", 0, 50).apply { setInterfaces(arrayOf(iface)) }
    // The serial goes into the builder, and the IUsbSerialReader stub also answers every serial
    // query with it.
    return UsbDevice.Builder(name, vendorId, 0x0120, 0, 0, 0, "Maker", "Printer $vendorId", "1.0", arrayOf(config), serial, false, false, false, false, false)
      .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = serial })
  }

  /**
   * Only the keyboard (HID class) must be left out. The vendor-specific device qualifies by its
   * vendor id, the other by the printer class.
   */
  @Test fun usbListsPrintersAndTransfersZpl() {
    // A Zebra device with a vendor-specific interface, another maker's printer-class device, a keyboard.
    val zebra = usbDevice("/dev/bus/usb/001/002", ZplPrinterModule.ZEBRA_USB_VENDOR_ID, UsbConstants.USB_CLASS_VENDOR_SPEC, "D4J123")
    val other = usbDevice("/dev/bus/usb/001/003", 0x04B8, UsbConstants.USB_CLASS_PRINTER, "X99")
    // The second argument is whether the app already holds permission for the device.
    shadowOf(usb).addOrUpdateUsbDevice(zebra, true)
    shadowOf(usb).addOrUpdateUsbDevice(other, false)
    shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/004", 0x046D, UsbConstants.USB_CLASS_HID, "K1"), true)

    val list = RecordingPromise().also { module.listUsbPrinters(it) }.value as ReadableArray
    val byName = (0 until list.size()).map { list.getMap(it)!! }.associateBy { it.getString("deviceName") }
    assertEquals(setOf(zebra.deviceName, other.deviceName), byName.keys)
    assertEquals(true, byName[zebra.deviceName]!!.getBoolean("isZebra"))
    assertEquals("D4J123", byName[zebra.deviceName]!!.getString("serialNumber"))
    // Without permission the serial number is not read.
    assertEquals(false, byName[other.deviceName]!!.getBoolean("hasPermission"))
    // Without permission the serial comes back as an empty string, not null.
    assertEquals("", byName[other.deviceName]!!.getString("serialNumber"))

    // The reply must be loaded before the transfer, because IN reads drain it.
    ShadowUsbPrinterConnection.reply = HS_REPLY.toByteArray()
    // 20 bytes × 300 + 3 = 6003 bytes. The shadow concatenates every OUT transfer, so the equality
    // check covers both order and completeness.
    val zpl = "^XA^FDBeleg 42^FS^XZ".repeat(300) + "~HS" // more than one 4096-byte chunk
    // The device name is empty and only the first device carries that vendor id, so the deviceName
    // in the result shows the device was resolved from the id.
    val p = RecordingPromise().also { module.transactUsb("", ZplPrinterModule.ZEBRA_USB_VENDOR_ID, 0, b64(zpl), true, 2000, it) }.await()
    assertNull(p.message, p.code)
    assertEquals(zebra.deviceName, (p.value as ReadableMap).getString("deviceName"))
    assertEquals(HS_REPLY, (p.value as ReadableMap).getString("responseText"))
    assertEquals(zpl, ShadowUsbPrinterConnection.received.toString())

    // Without permission the transfer is refused.
    val denied = RecordingPromise().also { module.transactUsb(other.deviceName, 0, 0, b64(zpl), false, 2000, it) }.await()
    // The other device was added without permission, so the module must reject rather than open
    // it.
    assertEquals("ZPL_USB_ERROR", denied.code)
  }

  /**
   * A request for a device without permission must stay pending until the system broadcast
   * arrives.
   */
  @Test fun usbPermissionSettlesFromTheSystemBroadcast() {
    val device = usbDevice("/dev/bus/usb/001/005", ZplPrinterModule.ZEBRA_USB_VENDOR_ID, UsbConstants.USB_CLASS_PRINTER, "D4J5")
    shadowOf(usb).addOrUpdateUsbDevice(device, false)
    val p = RecordingPromise().also { module.requestUsbPermission(device.deviceName, it) }
    // Both fields being null right after the call means the promise is still unsettled.
    assertNull(p.message, p.code)
    assertNull(p.value)

    // The system answers the permission dialog with a broadcast to the app's own package.
    shadowOf(usb).addOrUpdateUsbDevice(device, true)
    // The broadcast is targeted to the app package with the granted extra, and idling the looper
    // delivers it to the module's receiver.
    app.sendBroadcast(Intent("${app.packageName}.USB_PERMISSION").setPackage(app.packageName).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(true, p.value)

    // An unknown device path is rejected within the call itself, since no await precedes the
    // check.
    val missing = RecordingPromise().also { module.requestUsbPermission("/dev/bus/usb/009/009", it) }
    assertEquals("ZPL_USB_NOT_FOUND", missing.code)
  }

  // ── BLE ──

  private fun scanResult(address: String, name: String, rssi: Int, record: ScanRecord? = null) =
    ScanResult(adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }, record, rssi, 0L)

  /**
   * Expected order is isZebra devices first, then bonded, then the rest by signal. The strongest
   * result (…:02, −30) has no name and no service, so it is dropped. Office is known only from the
   * bonded set.
   */
  @Test fun bleScanListsZebraThenBondedThenBySignal() {
    // Advertises the Zebra parser service under a neutral name (flags, 128-bit UUID list, local name).
    val uuid = ZplPrinterModule.ZEBRA_SERVICE_UUID
    // BLE carries 128-bit UUIDs with their bytes reversed, so the least significant half is
    // written first, both halves little-endian.
    val uuidBytes = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
      .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
    // Each AD structure is a length byte counting the type byte plus data. That gives 17 = 1 + 16
    // UUID bytes, and 6 = 1 + the 5 bytes of "Lager".
    val adv = byteArrayOf(2, 1, 6, 17, 7) + uuidBytes + byteArrayOf(6, 9) + "Lager".toByteArray()
    // parseFromBytes is not public API, so it is called by reflection.
    val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes", ClassParameter.from(ByteArray::class.java, adv))
    val scanner = shadowOf(adapter.bluetoothLeScanner)
    scanner.addScanResult(scanResult("00:00:00:00:00:01", "Speaker", -40))
    scanner.addScanResult(scanResult("00:00:00:00:00:02", "", -30))
    // ZQ620 advertises no service record, yet it must still come back as isZebra.
    scanner.addScanResult(scanResult("00:00:00:00:00:03", "ZQ620", -80))
    scanner.addScanResult(scanResult("00:00:00:00:00:04", "", -70, record))
    shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:00:00:00:00:05").also { shadowOf(it).setName("Office") }))

    // The scan runs for 1000 ms.
    val p = RecordingPromise().also { module.scanBlePrinters(1000, it) }.await()
    val list = p.value as ReadableArray
    val found = (0 until list.size()).map { list.getMap(it)!! }
    // The nameless non-Zebra device is left out.
    assertEquals(listOf("Lager", "ZQ620", "Office", "Speaker"), found.map { it.getString("name") })
    assertEquals(listOf(true, true, false, false), found.map { it.getBoolean("isZebra") })
    // Index 2 is Office, the bonded device that never appeared in the scan.
    assertEquals(true, found[2].getBoolean("bonded"))
  }

  /**
   * Permissions are 0, and a value is set only when one is given.
   */
  private fun characteristic(uuid: UUID, properties: Int, value: String? = null) =
    BluetoothGattCharacteristic(uuid, properties, 0).also { if (value != null) it.value = value.toByteArray() }

  @Test fun bleTransactWritesInMtuChunksCollectsTheReplyAndDisconnects() {
    val address = "AC:3F:A4:12:34:56"
    // The read characteristic carries a CCCD so the module can enable notifications; the check at
    // the end requires ENABLE_NOTIFICATION_VALUE to have been written to it.
    val read = characteristic(ZplPrinterModule.ZEBRA_READ_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY).apply {
      addDescriptor(BluetoothGattDescriptor(ZplPrinterModule.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
    }
    val zebra = BluetoothGattService(ZplPrinterModule.ZEBRA_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
      addCharacteristic(characteristic(ZplPrinterModule.ZEBRA_WRITE_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE))
      addCharacteristic(read)
    }
    val dis = BluetoothGattService(ZplPrinterModule.DIS_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
      // The model string ends in a NUL, and productName is expected without it.
      addCharacteristic(characteristic(ZplPrinterModule.DIS_MODEL_UUID, BluetoothGattCharacteristic.PROPERTY_READ, "ZD421\u0000"))
      addCharacteristic(characteristic(ZplPrinterModule.DIS_SERIAL_UUID, BluetoothGattCharacteristic.PROPERTY_READ, "D4J213800123"))
      addCharacteristic(characteristic(ZplPrinterModule.DIS_FIRMWARE_UUID, BluetoothGattCharacteristic.PROPERTY_READ, "V93.21.15Z"))
    }
    // This captures the GATT object the module opens, so the test can inspect writes and drive
    // callbacks on it.
    var gatt: BluetoothGatt? = null
    // The printer accepts the link as soon as the app opens it.
    shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor { g ->
      gatt = g
      shadowOf(g).apply { addDiscoverableService(zebra); addDiscoverableService(dis); allowCharacteristicNotification(read) }
      g.connect()
    }

    // 28 bytes × 10 + 3 = 283 bytes. At 240-byte chunks that is one full chunk and a last chunk of
    // 43 bytes.
    val zpl = ("^XA^FO20,20^FDBeleg 42^FS^XZ".repeat(10) + "~HS").toByteArray()
    // The address is passed lowercase, but the result must report it uppercase.
    val p = RecordingPromise().also { module.transactBle(address.lowercase(), Base64.encodeToString(zpl, Base64.NO_WRAP), true, 3000, it) }
    // The printer answers once the last chunk arrived; MTU 512 gives 240-byte chunks.
    val lastChunk = zpl.copyOfRange(240, zpl.size)
    val deadline = System.currentTimeMillis() + 3000
    // The promise is not awaited yet. The test polls for up to 3 s until the final chunk has been
    // written, and only then feeds the reply.
    while (System.currentTimeMillis() < deadline && gatt?.let { shadowOf(it).latestWrittenBytes contentEquals lastChunk } != true) Thread.sleep(10)
    val callback = shadowOf(gatt!!).gattCallback
    // The reply is split at integer half its length across two notifications, so the module must
    // join them.
    val half = HS_REPLY.length / 2
    callback.onCharacteristicChanged(gatt!!, read, HS_REPLY.substring(0, half).toByteArray())
    callback.onCharacteristicChanged(gatt!!, read, HS_REPLY.substring(half).toByteArray())
    p.await()

    assertNull(p.message, p.code)
    val result = p.value as ReadableMap
    assertEquals(address, result.getString("address"))
    assertEquals(512, result.getInt("mtu"))
    assertEquals("ZD421", result.getString("productName"))
    assertEquals("D4J213800123", result.getString("serialNumber"))
    assertEquals("V93.21.15Z", result.getString("firmware"))
    assertEquals(HS_REPLY, result.getString("responseText"))
    assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, read.getDescriptor(ZplPrinterModule.CCCD_UUID).value)

    // Disconnect goes by the same normalized address and closes the link.
    RecordingPromise().also { module.disconnectBlePrinter(" ${address.lowercase()} ", it) }
    assertTrue(shadowOf(gatt!!).isClosed)
  }

  /**
   * The device offers only the device information service, so the parser service lookup fails.
   * Disabling the adapter must then fail both transact and scan, each with its own code.
   */
  @Test fun bleTransactFailsWithoutTheZebraServiceOrWithBluetoothOff() {
    val address = "AC:3F:A4:00:00:09"
    shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor { g ->
      shadowOf(g).addDiscoverableService(BluetoothGattService(ZplPrinterModule.DIS_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY))
      g.connect()
    }
    val noService = RecordingPromise().also { module.transactBle(address, b64("~HS"), true, 5000, it) }.await()
    assertEquals("ZPL_BLE_ERROR", noService.code)
    assertTrue(noService.message, noService.message!!.contains("Parser Service not found"))

    shadowOf(adapter).setEnabled(false)
    val off = RecordingPromise().also { module.transactBle(address, b64("~HS"), true, 5000, it) }.await()
    assertEquals("ZPL_BLE_ERROR", off.code)
    assertEquals("ZPL_BLE_SCAN_ERROR", RecordingPromise().also { module.scanBlePrinters(1000, it) }.await().code)
  }
}
