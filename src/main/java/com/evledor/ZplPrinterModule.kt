/*
 * Exposes promise-based methods to React Native JavaScript that send a base64-decoded byte payload
 * to a label printer over USB, BLE or TCP, and can optionally collect the printer's reply. Each
 * transact method does its blocking I/O on a new thread and writes the payload in chunks. It then
 * reads until the reply holds three 0x03 bytes, stops arriving, or hits a deadline, and resolves a
 * map with the reply as base64 and as UTF-8 text. USB and TCP links are opened and closed on every
 * call, but BLE links are cached per uppercased MAC address in BlePrinterSession objects until
 * disconnectBlePrinter or invalidate closes them. USB permission must already be held, via
 * requestUsbPermission, before transactUsb succeeds, and scanBlePrinters yields the addresses that
 * transactBle takes.
 */
package com.evledor

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@ReactModule(name = ZplPrinterModule.NAME)
class ZplPrinterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Keyed by the trimmed, uppercased MAC, so " aa:bb " and "AA:BB" share one GATT session. The map
   * is concurrent because worker threads in transactBle and the bridge thread in
   * disconnectBlePrinter both touch it.
   */
  private val bleSessions = ConcurrentHashMap<String, BlePrinterSession>()

  override fun getName(): String = NAME

  /**
   * Runs when the React context is torn down and closes every cached GATT session. Clearing the
   * map afterwards means a later transactBle builds a fresh session instead of reusing a closed
   * one.
   */
  override fun invalidate() {
    super.invalidate()
    for (session in bleSessions.values) session.close()
    bleSessions.clear()
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  USB
  // ═══════════════════════════════════════════════════════════════════════════

  @ReactMethod
  fun listUsbPrinters(promise: Promise) {
    // Only devices accepted by isPrinterUsbDevice are listed. If the USB service is missing, the
    // result is an empty array rather than a rejection.
    try {
      val usbManager = reactApplicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager
        ?: run { promise.resolve(Arguments.createArray()); return }
      val result = Arguments.createArray()
      usbManager.deviceList.values
        .filter { isPrinterUsbDevice(it) }
        .forEach { device ->
          val hasPermission = usbManager.hasPermission(device)
          result.pushMap(Arguments.createMap().apply {
            putString("deviceName", device.deviceName)
            putInt("vendorId", device.vendorId)
            putInt("productId", device.productId)
            putString("productName", safeUsbProductName(device))
            putString("manufacturerName", safeUsbManufacturerName(device))
            // The serial number is queried only once permission is held; without it the field is
            // an empty string.
            putString("serialNumber", if (hasPermission) safeUsbSerial(device) else "")
            putBoolean("hasPermission", hasPermission)
            // isZebra here is purely a vendor ID comparison, with no interface check.
            putBoolean("isZebra", device.vendorId == ZEBRA_USB_VENDOR_ID)
          })
        }
      promise.resolve(result)
    } catch (err: Exception) {
      promise.reject("ZPL_USB_LIST_ERROR", err.message, err)
    }
  }

  @ReactMethod
  fun requestUsbPermission(deviceName: String, promise: Promise) {
    try {
      val usbManager = reactApplicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager
        ?: run { promise.reject("ZPL_USB_UNAVAILABLE", "USB service unavailable"); return }
      // An empty deviceName picks the first printer-like device; otherwise a device must match
      // deviceName exactly.
      val device = usbManager.deviceList.values.firstOrNull {
        (deviceName.isEmpty() && isPrinterUsbDevice(it)) || it.deviceName == deviceName
      }
      if (device == null) { promise.reject("ZPL_USB_NOT_FOUND", "USB printer not found"); return }
      // If permission is already granted, the promise resolves true at once and no system dialog
      // is shown.
      if (usbManager.hasPermission(device)) { promise.resolve(true); return }

      // The action string is prefixed with the package name, so the receiver matches only the
      // broadcast this call's PendingIntent sends.
      val action = "${reactApplicationContext.packageName}.USB_PERMISSION"
      val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
          // The receiver unregisters itself on the first matching broadcast, so the promise
          // resolves once. It resolves true if either the granted extra or a fresh hasPermission
          // check says so.
          if (intent == null || intent.action != action) return
          try { reactApplicationContext.unregisterReceiver(this) } catch (_: Exception) {}
          promise.resolve(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) || usbManager.hasPermission(device))
        }
      }
      val filter = IntentFilter(action)
      // API 33 and later need an export flag for receivers registered at runtime. NOT_EXPORTED
      // still works here because the PendingIntent is aimed at this package.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        reactApplicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
      else @Suppress("UnspecifiedRegisterReceiverFlag") reactApplicationContext.registerReceiver(receiver, filter)

      // On API 31 and later the PendingIntent must be mutable so the system can add
      // EXTRA_PERMISSION_GRANTED to it; an immutable intent would arrive without that extra.
      val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
      else PendingIntent.FLAG_UPDATE_CURRENT
      // The promise stays pending until the user answers the system dialog and the broadcast
      // arrives.
      usbManager.requestPermission(device, PendingIntent.getBroadcast(reactApplicationContext, 0, Intent(action).setPackage(reactApplicationContext.packageName), flags))
    } catch (err: Exception) {
      promise.reject("ZPL_USB_PERM_ERROR", err.message, err)
    }
  }

  @ReactMethod
  fun transactUsb(deviceName: String, vendorId: Int, productId: Int, base64Payload: String, expectResponse: Boolean, timeoutMs: Int, promise: Promise) {
    // Bulk transfers block, so the whole exchange runs on a new thread, and the promise is settled
    // from that thread.
    Thread {
      try {
        val usbManager = reactApplicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager
          ?: throw IllegalStateException("USB service unavailable")
        val device = findMatchingUsbDevice(usbManager, deviceName, vendorId, productId)
          ?: throw IllegalStateException("USB ZPL printer not connected")
        if (!usbManager.hasPermission(device)) throw SecurityException("USB permission not granted for ${device.deviceName}")

        var usbInterface = null as UsbInterface?
        var outEndpoint = null as UsbEndpoint?
        var inEndpoint = null as UsbEndpoint?
        outer@ for (i in 0 until device.interfaceCount) {
          val iface = device.getInterface(i)
          if (iface.interfaceClass == UsbConstants.USB_CLASS_PRINTER || device.vendorId == ZEBRA_USB_VENDOR_ID) {
            var oUt = null as UsbEndpoint?; var iIn = null as UsbEndpoint?
            for (ep in 0 until iface.endpointCount) {
              val e = iface.getEndpoint(ep)
              if (e.type != UsbConstants.USB_ENDPOINT_XFER_BULK) continue
              if (e.direction == UsbConstants.USB_DIR_OUT) oUt = e
              if (e.direction == UsbConstants.USB_DIR_IN)  iIn  = e
            }
            if (oUt != null) { usbInterface = iface; outEndpoint = oUt; inEndpoint = iIn; break@outer }
          }
        }
        val printerInterface = usbInterface ?: throw IllegalStateException("No USB printer interface")
        val bulkOut = outEndpoint ?: throw IllegalStateException("No USB bulk OUT endpoint")
        // openDevice returns null when the device cannot be opened, and that becomes a rejection.
        val connection = usbManager.openDevice(device) ?: throw IllegalStateException("Could not open USB printer device")
        try {
          // force = true detaches any kernel driver bound to the interface before claiming it.
          if (!connection.claimInterface(printerInterface, true)) throw IllegalStateException("Could not claim USB printer interface")
          // Clamps the timeout: 100 becomes 500 and 60000 becomes 15000. The value is the timeout
          // for each bulk transfer, not for the whole write.
          val boundedTimeout = timeoutMs.coerceIn(500, 15_000)
          val payload = if (base64Payload.isNotEmpty()) Base64.decode(base64Payload, Base64.DEFAULT) else byteArrayOf()
          if (payload.isNotEmpty()) {
            var offset = 0
            while (offset < payload.size) {
              // Sends 4096-byte chunks, so a 10000-byte payload goes out as 4096, 4096 and 1808
              // bytes. A negative return from bulkTransfer aborts the write.
              val chunk = payload.copyOfRange(offset, minOf(offset + 4096, payload.size))
              val sent = connection.bulkTransfer(bulkOut, chunk, chunk.size, boundedTimeout)
              if (sent < 0) throw IllegalStateException("USB bulk write failed ($sent)")
              offset += chunk.size
            }
          }
          val responseBuffer = ByteArrayOutputStream()
          if (expectResponse && inEndpoint != null) {
            // The read window is at most 2.5 s, however large the bounded timeout is.
            val deadline = System.currentTimeMillis() + minOf(boundedTimeout, 2_500)
            val buf = ByteArray(1024)
            var etx = 0
            while (System.currentTimeMillis() < deadline) {
              // After three 0x03 bytes have been counted, each read waits only 120 ms instead of
              // 400 ms, so the loop ends soon after a reply that looks complete.
              val waitMs = if (etx >= 3) 120 else 400
              val read = connection.bulkTransfer(inEndpoint, buf, buf.size, waitMs)
              // An empty read before any data arrives just retries until the deadline. An empty
              // read after data has arrived is taken as the end of the reply.
              if (read <= 0) { if (responseBuffer.size() > 0) break; continue }
              responseBuffer.write(buf, 0, read)
              buf.take(read).forEach { if (it == 0x03.toByte()) etx++ }
            }
          }
          val responseBytes = responseBuffer.toByteArray()
          promise.resolve(Arguments.createMap().apply {
            putBoolean("connected", true)
            putString("deviceName", device.deviceName)
            putString("productName", safeUsbProductName(device))
            putString("manufacturerName", safeUsbManufacturerName(device))
            putString("serialNumber", safeUsbSerial(device))
            putString("responseBase64", Base64.encodeToString(responseBytes, Base64.NO_WRAP))
            // Text is decoded as UTF-8 for convenience; responseBase64 keeps the exact bytes for
            // binary replies.
            putString("responseText", responseBytes.toString(StandardCharsets.UTF_8))
          })
        } finally {
          // Runs whether the promise was resolved or an exception was thrown, so the claimed
          // interface and device handle are released in both cases.
          try { connection.releaseInterface(printerInterface) } catch (_: Exception) {}
          try { connection.close() } catch (_: Exception) {}
        }
      } catch (err: Exception) {
        // Every failure, including missing permission or no matching device, rejects with
        // ZPL_USB_ERROR and the exception message.
        promise.reject("ZPL_USB_ERROR", err.message ?: "USB communication failed", err)
      }
    }.start()
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  BLE
  // ═══════════════════════════════════════════════════════════════════════════

  @ReactMethod
  fun scanBlePrinters(durationMs: Int, promise: Promise) {
    // The scan sleeps for its whole duration, so it runs on its own thread.
    Thread {
      // Keyed by MAC, so repeated advertisements and bonded entries merge into one record. The map
      // is concurrent because scan callbacks arrive on a different thread from this one.
      val found = ConcurrentHashMap<String, DiscoveredBleDevice>()
      try {
        val adapter = getBluetoothAdapter()
          ?: throw IllegalStateException("Bluetooth is not supported on this device")
        if (!adapter.isEnabled) throw IllegalStateException("Bluetooth is turned off")

        try {
          // Bonded devices are seeded first with rssi 0 and bonded = true, so paired printers
          // appear even when they are not advertising. A SecurityException here is swallowed and
          // the scan still runs.
          adapter.bondedDevices?.forEach { device ->
            val addr = device.address ?: return@forEach
            val bondedName = device.name ?: ""
            found[addr] = DiscoveredBleDevice(addr, bondedName, 0, isLikelyZebraName(bondedName), true)
          }
        } catch (_: SecurityException) {}

        val scanner = adapter.bluetoothLeScanner
        // When the adapter has no LE scanner, only the bonded devices are returned.
        if (scanner != null) {
          val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
              val device = result?.device ?: return
              val addr = device.address ?: return
              val record = result.scanRecord
              // Prefers the name in the advertisement, then the name the device object reports,
              // then an empty string.
              val name = record?.deviceName ?: device.name ?: ""
              val serviceUuids = record?.serviceUuids?.map { it.uuid } ?: emptyList()
              val zebra = serviceUuids.any { it == ZEBRA_SERVICE_UUID } || isLikelyZebraName(name)
              val existing = found[addr]
              // A blank advertised name keeps any name already recorded for that address, such as
              // the bonded name.
              val resolvedName = name
                .takeIf { it.isNotBlank() }
                ?: existing?.name
                .orEmpty()
              found[addr] = DiscoveredBleDevice(
                address = addr,
                name = resolvedName,
                rssi = result.rssi,
                isZebra = zebra || (existing?.isZebra == true),
                bonded = device.bondState == BluetoothDevice.BOND_BONDED || (existing?.bonded == true)
              )
            }
          }

          // Low-latency mode is used, and the null filter list means every advertising device is
          // reported.
          val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
          // The duration is clamped to 1–10 s, so 30000 scans for 10 s. stopScan runs even if the
          // sleep is interrupted.
          try { scanner.startScan(null, settings, callback); Thread.sleep(durationMs.coerceIn(1_000, 10_000).toLong()) }
          finally { try { scanner.stopScan(callback) } catch (_: Exception) {} }
        }

        // Sorts isZebra devices first, then bonded ones, then by stronger signal (higher RSSI).
        val sorted = found.values.sortedWith(compareByDescending<DiscoveredBleDevice> { it.isZebra }.thenByDescending { it.bonded }.thenByDescending { it.rssi })
        promise.resolve(Arguments.createArray().apply {
          // Devices with a blank name that are neither isZebra nor bonded are left out of the
          // result.
          sorted.forEach { d -> if (d.name.isNotBlank() || d.isZebra || d.bonded) pushMap(Arguments.createMap().apply { putString("address", d.address); putString("name", d.name); putInt("rssi", d.rssi); putBoolean("isZebra", d.isZebra); putBoolean("bonded", d.bonded) }) }
        })
      } catch (err: Exception) {
        promise.reject("ZPL_BLE_SCAN_ERROR", err.message ?: "BLE scan failed", err)
      }
    }.start()
  }

  @ReactMethod
  fun transactBle(address: String, base64Payload: String, expectResponse: Boolean, timeoutMs: Int, promise: Promise) {
    Thread {
      try {
        // Uses the same normalization as disconnectBlePrinter, so both methods find the same
        // session.
        val normalizedMac = address.trim().uppercase()
        if (normalizedMac.isEmpty()) throw IllegalArgumentException("BLE MAC address is required")
        val adapter = getBluetoothAdapter() ?: throw IllegalStateException("Bluetooth unavailable")
        if (!adapter.isEnabled) throw IllegalStateException("Bluetooth is turned off")

        // computeIfAbsent gives concurrent calls for one MAC the same session, and its
        // synchronized transact makes them run one after another.
        val session = bleSessions.computeIfAbsent(normalizedMac) { BlePrinterSession(reactApplicationContext, adapter, normalizedMac) }
        val payload = if (base64Payload.isNotEmpty()) Base64.decode(base64Payload, Base64.DEFAULT) else byteArrayOf()
        // The clamped 1–20 s timeout bounds the connection wait; transact caps the reply wait
        // separately.
        val result = session.transact(payload, expectResponse, timeoutMs.coerceIn(1_000, 20_000))
        promise.resolve(Arguments.createMap().apply {
          putBoolean("connected", result.connected)
          putString("address", normalizedMac)
          // productName is the Device Information model string, or the device's advertised name
          // when no model was read.
          putString("productName", result.model)
          putString("serialNumber", result.serial)
          putString("firmware", result.firmware)
          putInt("mtu", result.mtu)
          putString("responseBase64", Base64.encodeToString(result.responseBytes, Base64.NO_WRAP))
          putString("responseText", result.responseBytes.toString(StandardCharsets.UTF_8))
        })
      } catch (err: Exception) {
        promise.reject("ZPL_BLE_ERROR", err.message ?: "BLE communication failed", err)
      }
    }.start()
  }

  @ReactMethod
  fun disconnectBlePrinter(address: String, promise: Promise) {
    // Removing and closing the cached session forces the next transactBle to reconnect. The
    // promise resolves true even if no session existed.
    bleSessions.remove(address.trim().uppercase())?.close()
    promise.resolve(true)
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  TCP / WiFi
  // ═══════════════════════════════════════════════════════════════════════════

  @ReactMethod
  fun transactTcp(host: String, port: Int, base64Payload: String, expectResponse: Boolean, timeoutMs: Int, promise: Promise) {
    Thread {
      var socket: Socket? = null
      try {
        val tcpHost = host.trim()
        // A port outside 1..65535, such as 0, falls back to 9100.
        val tcpPort = if (port in 1..65535) port else 9100
        val boundedTimeout = timeoutMs.coerceIn(500, 15_000)
        socket = Socket()
        socket.connect(InetSocketAddress(tcpHost, tcpPort), boundedTimeout)
        socket.soTimeout = if (expectResponse) minOf(boundedTimeout, 2_500) else boundedTimeout
        val payload = if (base64Payload.isNotEmpty()) Base64.decode(base64Payload, Base64.DEFAULT) else byteArrayOf()
        if (payload.isNotEmpty()) socket.getOutputStream().apply { write(payload); flush() }
        val out = ByteArrayOutputStream()
        if (expectResponse) {
          val stream = socket.getInputStream()
          val buf = ByteArray(1024); var etx = 0
          // The overall reply deadline is the full bounded timeout. The first read may wait up to
          // 1.5 s for the printer to start answering.
          val deadline = System.currentTimeMillis() + boundedTimeout
          socket.soTimeout = minOf(boundedTimeout, 1_500)
          while (System.currentTimeMillis() < deadline) {
            // After each read the socket timeout becomes 350 ms, or 120 ms once three 0x03 bytes
            // are seen. A read timeout or end of stream then ends the reply, so a printer that
            // goes quiet for 350 ms after answering ends the loop.
            try { val read = stream.read(buf); if (read <= 0) break; out.write(buf, 0, read); buf.take(read).forEach { if (it == 0x03.toByte()) etx++ }; socket.soTimeout = if (etx >= 3) 120 else 350 }
            catch (_: SocketTimeoutException) { break }
          }
        }
        val responseBytes = out.toByteArray()
        promise.resolve(Arguments.createMap().apply {
          putBoolean("connected", true)
          putString("responseBase64", Base64.encodeToString(responseBytes, Base64.NO_WRAP))
          putString("responseText", responseBytes.toString(StandardCharsets.UTF_8))
        })
        try { socket.close() } catch (_: Exception) {}
      } catch (err: Exception) {
        promise.reject("ZPL_TCP_ERROR", err.message ?: "TCP connection failed", err)
      } finally {
        // Also runs when connect or write throws, so the socket is closed on failure paths as
        // well.
        try { socket?.close() } catch (_: Exception) {}
      }
    }.start()
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  USB helpers
  // ═══════════════════════════════════════════════════════════════════════════

  private fun findMatchingUsbDevice(usbManager: UsbManager, deviceName: String, vendorId: Int, productId: Int): UsbDevice? {
    // Tries exact device name, then the vendor and product pair, then any printer-like device from
    // that vendor, then any printer-like device. For example, if the device name changed after a
    // replug, a match on the IDs still finds the printer.
    val devices = usbManager.deviceList.values
    if (deviceName.isNotBlank()) devices.firstOrNull { it.deviceName == deviceName }?.let { return it }
    if (vendorId > 0 && productId > 0) devices.firstOrNull { it.vendorId == vendorId && it.productId == productId }?.let { return it }
    if (vendorId > 0) devices.firstOrNull { it.vendorId == vendorId && isPrinterUsbDevice(it) }?.let { return it }
    return devices.firstOrNull { isPrinterUsbDevice(it) }
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  Helpers
  // ═══════════════════════════════════════════════════════════════════════════

  private fun getBluetoothAdapter(): BluetoothAdapter? =
    (reactApplicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

  /**
   * A device counts as a printer if its vendor ID equals ZEBRA_USB_VENDOR_ID or if any of its
   * interfaces declares the USB printer class.
   */
  private fun isPrinterUsbDevice(device: UsbDevice): Boolean {
    if (device.vendorId == ZEBRA_USB_VENDOR_ID) return true
    for (i in 0 until device.interfaceCount) if (device.getInterface(i).interfaceClass == UsbConstants.USB_CLASS_PRINTER) return true
    return false
  }

  /**
   * The UsbDevice getters can throw, so these wrappers turn any exception or null into an empty
   * string.
   */
  private fun safeUsbManufacturerName(device: UsbDevice) = try { device.manufacturerName ?: "" } catch (_: Exception) { "" }
  private fun safeUsbProductName(device: UsbDevice)      = try { device.productName      ?: "" } catch (_: Exception) { "" }
  private fun safeUsbSerial(device: UsbDevice)           = try { device.serialNumber      ?: "" } catch (_: Exception) { "" }
  /**
   * Uppercases with Locale.ROOT so the result does not depend on the device language. "ZEBRA" may
   * appear anywhere in the name, but the listed prefixes must start it; for example, "zq520"
   * matches.
   */
  fun isLikelyZebraName(name: String): Boolean {
    val upper = name.uppercase(Locale.ROOT)
    return upper.contains("ZEBRA") || listOf("ZD4", "ZD6", "TD4", "ZQ", "QLN", "XX").any { upper.startsWith(it) }
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  BlePrinterSession
  // ═══════════════════════════════════════════════════════════════════════════

  data class BleTransactResult(val connected: Boolean, val model: String, val serial: String, val firmware: String, val mtu: Int, val responseBytes: ByteArray)

  /**
   * GATT session to a Zebra printer's BLE parser service.
   *
   * Print data is written to the Zebra write characteristic, replies arrive as
   * notifications/indications on the read characteristic, and model, serial and
   * firmware are read from the Device Information service (180A).
   */
  class BlePrinterSession(
    private val context: Context,
    private val adapter: BluetoothAdapter,
    private val address: String,
  ) {
    /**
     * Guards transact, so only one transaction runs on this session at a time; the shared latches
     * and buffer depend on that.
     */
    private val lock = Any()
    /**
     * Volatile because the GATT callback thread clears it on disconnect while transact threads
     * read it.
     */
    @Volatile private var gatt: BluetoothGatt? = null
    @Volatile private var isConnected   = false
    @Volatile private var servicesReady = false
    /**
     * Starts at 23, the default BLE ATT MTU, until onMtuChanged reports something larger.
     */
    @Volatile private var negotiatedMtu = 23
    /**
     * Each latch is replaced for every connect or write, and callbacks count down whichever latch
     * is current.
     */
    private var connectLatch: CountDownLatch? = null
    private var writeLatch  : CountDownLatch? = null
    @Volatile private var writeSuccess = false
    /**
     * While true, onServicesDiscovered leaves the connect latch alone and onDescriptorWrite
     * releases it instead.
     */
    @Volatile private var descriptorPending = false
    private var writeChar: BluetoothGattCharacteristic? = null
    private var readChar : BluetoothGattCharacteristic? = null

    /**
     * These values outlive reconnects of this session, so the Device Information reads happen only
     * until they are filled in.
     */
    @Volatile var modelName = ""
    @Volatile var serialNumber = ""
    @Volatile var firmwareRev = ""
    /**
     * Callbacks append notification bytes here and transact drains them; both sides hold
     * incomingLock.
     */
    private val incomingBuffer = ByteArrayOutputStream()
    private val incomingLock = ReentrantLock()
    private val incomingCondition = incomingLock.newCondition()

    /**
     * These callbacks run on a thread owned by the Bluetooth stack, not on the thread waiting in
     * ensureConnected or transact. The two sides communicate only through the volatile flags, the
     * latches and incomingBuffer.
     */
    private val callback = object : BluetoothGattCallback() {

      override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
        when {
          // A connected state with a non-success status matches neither branch, so ensureConnected
          // waits until its timeout.
          newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS -> {
            isConnected = true
            // Service discovery starts from onMtuChanged. If the MTU request is refused or throws,
            // discovery is started directly so the connect latch still fires.
            try { if (!g.requestMtu(512)) g.discoverServices() } catch (_: Exception) { g.discoverServices() }
          }
          // Releases both latches, so a pending connect or chunk write wakes at once. With
          // isConnected false and writeSuccess still false, the waiter reports failure instead of
          // timing out.
          newState == BluetoothProfile.STATE_DISCONNECTED -> {
            isConnected = false; servicesReady = false
            writeChar = null; readChar = null
            connectLatch?.countDown(); writeLatch?.countDown()
            try { g.close() } catch (_: Exception) {}
            // Clears gatt only if it still points to this object, so a late callback from an older
            // connection cannot wipe out a newer one.
            if (gatt === g) gatt = null
          }
        }
      }

      override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
        // Keeps the old MTU if negotiation failed or did not go above 23. Discovery starts either
        // way.
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 23) negotiatedMtu = mtu
        g.discoverServices()
      }

      override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
        // Reset first, so a flag left over from an earlier attempt cannot keep the connect latch
        // from being released.
        descriptorPending = false
        if (status == BluetoothGatt.GATT_SUCCESS) {
          // Primary Zebra service
          val zebra = g.getService(ZEBRA_SERVICE_UUID)
          if (zebra != null) {
            writeChar = zebra.getCharacteristic(ZEBRA_WRITE_CHAR_UUID)
            readChar  = zebra.getCharacteristic(ZEBRA_READ_CHAR_UUID)
            readChar?.let { rc ->
              g.setCharacteristicNotification(rc, true)
              rc.getDescriptor(CCCD_UUID)?.let { desc ->
                val value = if (rc.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0)
                  BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                writeDescriptorCompat(g, desc, value)
              }
            }
          }
          // Only the write characteristic is required; without a read characteristic the session
          // can send data but receives no replies.
          servicesReady = writeChar != null
        }
        // The latch is released even when discovery fails, so ensureConnected wakes at once and
        // reports a missing service instead of a timeout. While the notification descriptor write
        // is in flight, onDescriptorWrite releases it instead.
        if (!descriptorPending) connectLatch?.countDown()
      }

      // This overload reads the value from the characteristic object; the one below receives it as
      // a parameter. Both release disReadLatch even when the read fails, so a Device Information
      // read never waits the full 600 ms.
      override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
          handleCharacteristicRead(characteristic.uuid, characteristic.value ?: byteArrayOf())
        }
        disReadLatch?.countDown()
      }

      override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
          handleCharacteristicRead(characteristic.uuid, value)
        }
        disReadLatch?.countDown()
      }

      override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // The status is stored before countDown, so the waiting transact sees the result of this
        // write.
        writeSuccess = status == BluetoothGatt.GATT_SUCCESS
        writeLatch?.countDown()
      }

      // Both onCharacteristicChanged overloads pass into handleIncomingData, which filters by
      // UUID.
      override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        handleIncomingData(characteristic.uuid, characteristic.value ?: byteArrayOf())
      }

      override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        handleIncomingData(characteristic.uuid, value)
      }

      override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // Acts only when the connect latch release was deferred to this callback; other descriptor
        // writes are ignored.
        if (descriptorPending) { descriptorPending = false; connectLatch?.countDown() }
      }
    }

    // Latch for Device Information characteristic reads
    private var disReadLatch: CountDownLatch? = null

    private fun ensureConnected(timeoutMs: Int) {
      // A live connection with services and a write characteristic is reused. Anything less is
      // torn down and reconnected.
      if (gatt != null && isConnected && servicesReady && writeChar != null) return
      close()
      val device = adapter.getRemoteDevice(address)
      if (modelName.isEmpty()) {
        // The device name serves as a provisional model, which a Device Information model read
        // later overwrites.
        device.name?.takeIf(String::isNotBlank)?.let { modelName = it }
      }
      val latch = CountDownLatch(1)
      // Stored before connectGatt, because callbacks may fire before connectGatt returns.
      connectLatch = latch
      // autoConnect false asks for a direct connection, and TRANSPORT_LE forces LE on dual-mode
      // devices.
      val g = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
      gatt = g
      // The latch fires after service discovery (after the notification descriptor write, when one
      // is made) or on disconnect. isConnected tells the two apart.
      if (!latch.await(timeoutMs.toLong(), TimeUnit.MILLISECONDS) || !isConnected) {
        close()
        throw IllegalStateException("BLE connection timed out for $address")
      }
      // The link is up but no write characteristic was found, so this device is not usable as a
      // printer here.
      if (!servicesReady || writeChar == null) {
        close()
        throw IllegalStateException("Zebra BLE Parser Service not found on $address")
      }
      readDeviceInformationIfNeeded(g)
    }

    private fun readDeviceInformationIfNeeded(g: BluetoothGatt) {
      // Skipped once serial and firmware are both known. The model is not checked because it may
      // only be a fallback taken from the device name.
      if (serialNumber.isNotEmpty() && firmwareRev.isNotEmpty()) return
      val dis = g.getService(DIS_SERVICE_UUID) ?: return
      listOf(DIS_MODEL_UUID, DIS_SERIAL_UUID, DIS_FIRMWARE_UUID).forEach { uuid ->
        val char = dis.getCharacteristic(uuid) ?: return@forEach
        val latch = CountDownLatch(1); disReadLatch = latch
        // Reads run one at a time, each waiting up to 600 ms, so three reads take at most about
        // 1.8 s. A read that fails to start is skipped without waiting.
        if (g.readCharacteristic(char)) latch.await(600, TimeUnit.MILLISECONDS)
      }
    }

    private fun handleCharacteristicRead(uuid: UUID, bytes: ByteArray) {
      // Strips NUL padding, spaces and control characters from both ends. An empty result leaves
      // the stored value unchanged.
      val value = String(bytes, StandardCharsets.UTF_8).trim { it <= ' ' || it == '\u0000' }
      when (uuid) {
        DIS_MODEL_UUID    -> if (value.isNotEmpty()) modelName      = value
        DIS_SERIAL_UUID   -> if (value.isNotEmpty()) serialNumber   = value
        DIS_FIRMWARE_UUID -> if (value.isNotEmpty()) firmwareRev    = value
      }
    }

    private fun handleIncomingData(uuid: UUID, bytes: ByteArray) {
      // Only non-empty notifications from ZEBRA_READ_CHAR_UUID count as reply data.
      if (uuid != ZEBRA_READ_CHAR_UUID || bytes.isEmpty()) return
      incomingLock.withLock {
        incomingBuffer.write(bytes)
        // Wakes the reply loop in transact so it can re-check the buffer.
        incomingCondition.signalAll()
      }
    }

    @Suppress("DEPRECATION")
    private fun writeCharacteristicCompat(g: BluetoothGatt, ch: BluetoothGattCharacteristic, bytes: ByteArray, writeType: Int): Boolean =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g.writeCharacteristic(ch, bytes, writeType) == BluetoothGatt.GATT_SUCCESS
      else { ch.writeType = writeType; ch.value = bytes; g.writeCharacteristic(ch) }

    @Suppress("DEPRECATION")
    private fun writeDescriptorCompat(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, value: ByteArray) {
      // Set before the call: onDescriptorWrite may run before writeDescriptor returns.
      descriptorPending = true
      val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) g.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS
      else { descriptor.value = value; g.writeDescriptor(descriptor) }
      // If the write never started, no onDescriptorWrite will arrive, so the flag is cleared and
      // onServicesDiscovered releases the latch itself.
      if (!started) descriptorPending = false
    }

    /**
     * Can be called repeatedly. Clearing gatt first means the later disconnect callback sees a
     * different object and leaves the field alone.
     */
    fun close() {
      isConnected = false; servicesReady = false; writeChar = null; readChar = null
      val g = gatt; gatt = null
      if (g != null) { try { g.disconnect() } catch (_: Exception) {}; try { g.close() } catch (_: Exception) {} }
    }

    fun transact(payload: ByteArray, expectResponse: Boolean, timeoutMs: Int): BleTransactResult =
      synchronized(lock) {
        ensureConnected(timeoutMs)
        val g    = gatt      ?: throw IllegalStateException("BLE GATT not connected")
        val wrCh = writeChar ?: throw IllegalStateException("Zebra BLE write characteristic missing")
        // Discards notification bytes that arrived between transactions, so the reply holds only
        // data received after this call started.
        incomingLock.withLock { incomingBuffer.reset() }

        if (payload.isNotEmpty()) {
          // Chunk size is the MTU minus 3 bytes of ATT header, clamped to 20–240. An MTU of 512
          // gives 240, 185 gives 182, and 23 gives 20.
          val chunkSize = (negotiatedMtu - 3).coerceIn(20, 240)
          var offset = 0
          while (offset < payload.size) {
            val chunk = payload.copyOfRange(offset, minOf(offset + chunkSize, payload.size))
            // Acknowledged writes are used when the characteristic supports them. In either mode,
            // each chunk waits up to 3 s for onCharacteristicWrite before the next one is sent.
            val wt = if ((wrCh.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0)
              BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            val latch = CountDownLatch(1); writeLatch = latch; writeSuccess = false
            if (!writeCharacteristicCompat(g, wrCh, chunk, wt)) throw IllegalStateException("Failed to initiate BLE characteristic write")
            if (!latch.await(3_000, TimeUnit.MILLISECONDS) || !writeSuccess)
              throw IllegalStateException("BLE characteristic write timed out or failed")
            offset += chunk.size
          }
        }

        val responseBytes = if (!expectResponse) byteArrayOf()
        else incomingLock.withLock {
          // The reply wait is capped at 2.5 s even when timeoutMs is larger.
          val deadline = System.currentTimeMillis() + minOf(timeoutMs, 2_500)
          while (System.currentTimeMillis() < deadline) {
            val snapshot = incomingBuffer.toByteArray()
            var etx = 0; snapshot.forEach { if (it == 0x03.toByte()) etx++ }
            // Three 0x03 bytes in the buffer count as a complete reply.
            if (etx >= 3) break
            // await releases incomingLock, which lets handleIncomingData append data. The wait is
            // 400 ms before any data and 200 ms between later pieces.
            try { incomingCondition.await(if (snapshot.isEmpty()) 400L else 200L, TimeUnit.MILLISECONDS) }
            catch (_: InterruptedException) { break }
            // If data had arrived and nothing new came during the wait, the reply is treated as
            // finished: 50 bytes followed by 200 ms of silence ends the loop with those 50 bytes.
            if (snapshot.isNotEmpty() && incomingBuffer.size() == snapshot.size) break
          }
          incomingBuffer.toByteArray()
        }

        // connected reports the state after the write and read, so a disconnect during the
        // exchange shows up as false.
        BleTransactResult(connected = isConnected, model = modelName, serial = serialNumber, firmware = firmwareRev, mtu = negotiatedMtu, responseBytes = responseBytes)
      }
  }

  // ═══════════════════════════════════════════════════════════════════════════
  //  Data classes
  // ═══════════════════════════════════════════════════════════════════════════

  data class DiscoveredBleDevice(val address: String, val name: String, val rssi: Int, val isZebra: Boolean, val bonded: Boolean)

  // ═══════════════════════════════════════════════════════════════════════════
  //  Companion
  // ═══════════════════════════════════════════════════════════════════════════

  companion object {
    /**
     * The name JavaScript uses to look up this native module.
     */
    const val NAME = "ZplPrinterModule"
    /**
     * Compared against vendorId when listing devices, choosing an interface and matching devices.
     */
    const val ZEBRA_USB_VENDOR_ID = 0x0A5F

    /**
     * This service in an advertisement marks a device isZebra, and it must be present in GATT for
     * a session to connect.
     */
    val ZEBRA_SERVICE_UUID    = UUID.fromString("38eb4a80-c570-11e3-9507-0002a5d5c51b")
    val ZEBRA_READ_CHAR_UUID  = UUID.fromString("38eb4a81-c570-11e3-9507-0002a5d5c51b")
    val ZEBRA_WRITE_CHAR_UUID = UUID.fromString("38eb4a82-c570-11e3-9507-0002a5d5c51b")
    /**
     * The descriptor written to turn on notifications or indications for the read characteristic.
     */
    val CCCD_UUID             = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    /**
     * This service and the three characteristics below are read once after connecting to fill in
     * the model, serial and firmware.
     */
    val DIS_SERVICE_UUID      = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    val DIS_MODEL_UUID        = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
    val DIS_SERIAL_UUID       = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val DIS_FIRMWARE_UUID     = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
  }
}
