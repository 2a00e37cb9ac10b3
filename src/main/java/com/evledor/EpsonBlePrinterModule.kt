package com.evledor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Base64
import com.epson.epos2.Epos2Exception
import com.epson.epos2.discovery.DeviceInfo
import com.epson.epos2.discovery.Discovery
import com.epson.epos2.discovery.DiscoveryListener
import com.epson.epos2.discovery.FilterOption
import com.epson.epos2.printer.Printer
import com.evledor.receiptrender.resolveTemplateText
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Epson receipt printers over Bluetooth LE and USB through ePOS2. One printer connection is kept
 * open between jobs; every call runs in order on one worker thread.
 */
@ReactModule(name = EpsonBlePrinterModule.NAME)
class EpsonBlePrinterModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  companion object {
    const val NAME = "EpsonBlePrinter"
    private const val CONNECT_TIMEOUT_MS = 15_000
    private const val PRINT_TIMEOUT_MS = 30_000L
    private const val EPSON_USB_VENDOR_ID = 0x04B8
    private const val USB_PERMISSION_ACTION_SUFFIX = ".EPSON_PRINTER_USB_PERMISSION"

    /** Results are keyed by target, so a printer seen twice is listed once. */
    fun collectBleDevice(map: ConcurrentHashMap<String, DeviceInfo>, info: DeviceInfo) {
      val target = info.target
      if (!target.isNullOrEmpty()) map[target] = info
    }

    fun collectUsbDevice(map: ConcurrentHashMap<String, DeviceInfo>, info: DeviceInfo) = collectBleDevice(map, info)

    fun matchesTarget(text: String, info: DeviceInfo): Boolean = info.target.equals(text.trim(), ignoreCase = true)

    fun matchesDeviceName(text: String, info: DeviceInfo): Boolean =
      info.deviceName?.equals(text.trim(), ignoreCase = true) == true

    /**
     * Prints [content] on the printer named by [printerName] (a target, or a name from the last
     * discovery): contentType "text" prints a receipt template as text, any other the PNG of a data
     * URL or of plain Base64. Resolves with the printer's status once the printer has taken the job.
     */
    fun runPrinterCommand(
      module: EpsonBlePrinterModule,
      printerName: String,
      contentType: String,
      content: String,
      cut: Boolean,
      promise: Promise,
    ) {
      val target = module.resolveTarget(printerName)
      if (target.isEmpty()) {
        promise.reject("EPSON_PRINTER_INVALID_TARGET", "Printer target is required")
        return
      }
      val image = if (contentType == "text") null else decodePng(content)
      if (contentType != "text" && image == null) {
        promise.reject("EPSON_PRINTER_INVALID_IMAGE", "Print data is no PNG image")
        return
      }
      if (target.startsWith("USB:", ignoreCase = true)) {
        val usbError = module.usbAccessError(target)
        if (usbError != null) {
          promise.reject(usbError, "USB printer not usable: $usbError")
          return
        }
      }
      try {
        val printer = module.connectPrinter(target)
        val done = CountDownLatch(1)
        val code = AtomicInteger(-1)
        printer.setReceiveEventListener { _, c, _, _ ->
          code.set(c)
          done.countDown()
        }
        printer.clearCommandBuffer()
        if (image == null) {
          printer.addText(resolveTemplateText(content) + "\n")
        } else {
          printer.addImage(image, 0, 0, image.width, image.height, Printer.COLOR_1, Printer.MODE_MONO,
            Printer.HALFTONE_DITHER, 1.0, Printer.COMPRESS_AUTO)
        }
        if (cut) printer.addCut(Printer.CUT_FEED)
        runPrintJob(printer)
        val finished = done.await(PRINT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        printer.clearCommandBuffer()
        when {
          !finished -> promise.reject("EPSON_PRINTER_TIMEOUT", "The printer did not answer the job")
          code.get() != Printer.CODE_SUCCESS -> promise.reject("EPSON_PRINTER_FAILED", "Print failed: code ${code.get()}")
          else -> promise.resolve(queryPrinterStatus(printer))
        }
      } catch (e: Epos2Exception) {
        // A failed connection or job leaves no printer behind; the next job connects anew.
        module.printer?.let { closePrinter(it) }
        module.printer = null
        promise.reject("EPSON_PRINTER_ERROR", "ePOS2 error ${e.errorStatus}", e)
      }
    }

    fun queryPrinterStatus(printer: Printer): WritableMap {
      val status = printer.status
      return Arguments.createMap().apply {
        putBoolean("connected", status.connection == Printer.TRUE)
        putBoolean("online", status.online == Printer.TRUE)
        putBoolean("coverOpen", status.coverOpen == Printer.TRUE)
        putInt("paper", status.paper)
        putInt("errorStatus", status.errorStatus)
        putInt("batteryLevel", status.batteryLevel)
      }
    }

    fun runPrintJob(printer: Printer) = printer.sendData(Printer.PARAM_DEFAULT)

    fun closePrinter(printer: Printer) {
      printer.setReceiveEventListener(null)
      printer.setConnectionEventListener(null)
      try {
        printer.disconnect()
      } catch (_: Epos2Exception) {}
      printer.clearCommandBuffer()
    }

    fun runDisconnect(module: EpsonBlePrinterModule, promise: Promise) {
      module.printer?.let { closePrinter(it) }
      module.printer = null
      promise.resolve(true)
    }

    fun runStatusCheck(module: EpsonBlePrinterModule, promise: Promise) {
      val printer = module.printer
      promise.resolve(
        if (printer != null) queryPrinterStatus(printer) else Arguments.createMap().apply { putBoolean("connected", false) },
      )
    }

    /** Event 2: the printer dropped the link; it is closed and the next job connects anew. */
    fun onPrinterConnection(module: EpsonBlePrinterModule, deviceObj: Any?, code: Int) {
      val printer = deviceObj as? Printer ?: return
      if (code == 2 && module.printer === printer) {
        module.printer = null
        module.executor.execute { closePrinter(printer) }
      }
    }

    /** A data URL ("data:image/png;base64,...") or plain Base64; null if it is no image. */
    private fun decodePng(content: String): Bitmap? =
      try {
        val bytes = Base64.decode(content.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
      } catch (_: IllegalArgumentException) {
        null
      }
  }

  private val executor = Executors.newSingleThreadExecutor()

  /** Printers of the last discovery, by target. */
  private val devices = ConcurrentHashMap<String, DeviceInfo>()

  @Volatile private var printer: Printer? = null
  @Volatile private var printerTarget = ""

  override fun getName(): String = NAME

  override fun invalidate() {
    super.invalidate()
    printer?.let { closePrinter(it) }
    printer = null
    executor.shutdownNow()
  }

  /**
   * Searches Bluetooth LE, then USB, for timeoutMs each. Resolves with
   * [{target, deviceName, interface: "BLE"|"USB"}], BLE printers first, each part sorted by name.
   */
  @ReactMethod
  fun discoverPrinters(timeoutMs: Int, promise: Promise) {
    executor.execute {
      val found = ConcurrentHashMap<String, DeviceInfo>()
      try {
        discover(Discovery.PORTTYPE_BLUETOOTH_LE, EpsonBlePrinterModuleDiscoveryListener(found, 0), timeoutMs)
        discover(Discovery.PORTTYPE_USB, EpsonBlePrinterModuleDiscoveryListener(found, 1), timeoutMs)
      } catch (e: Epos2Exception) {
        promise.reject("EPSON_PRINTER_DISCOVERY_ERROR", "ePOS2 error ${e.errorStatus}", e)
        return@execute
      }
      devices.clear()
      devices.putAll(found)
      val (usb, ble) = found.values.partition { it.target.startsWith("USB:") }
      val result = Arguments.createArray()
      ble.sortedWith(DiscoverBlePrintersComparator()).forEach { result.pushMap(deviceMap(it, "BLE")) }
      usb.sortedWith(DiscoverUsbPrintersComparator()).forEach { result.pushMap(deviceMap(it, "USB")) }
      promise.resolve(result)
    }
  }

  @ReactMethod
  fun print(printerName: String, contentType: String, content: String, cut: Boolean, promise: Promise) {
    executor.execute { runPrinterCommand(this, printerName, contentType, content, cut, promise) }
  }

  /** Resolves with the connected printer's status, or {connected: false}. */
  @ReactMethod
  fun getStatus(promise: Promise) {
    executor.execute(EpsonBlePrinterModuleTask(this, promise, 1))
  }

  @ReactMethod
  fun disconnect(promise: Promise) {
    executor.execute(EpsonBlePrinterModuleTask(this, promise, 0))
  }

  private fun discover(portType: Int, listener: DiscoveryListener, timeoutMs: Int) {
    val filter = FilterOption().apply { this.portType = portType }
    Discovery.start(reactContext, filter, listener)
    try {
      Thread.sleep(timeoutMs.coerceIn(100, 30_000).toLong())
    } finally {
      Discovery.stop()
    }
  }

  private fun deviceMap(info: DeviceInfo, kind: String): WritableMap =
    Arguments.createMap().apply {
      putString("target", info.target)
      putString("deviceName", info.deviceName ?: "")
      putString("interface", kind)
    }

  /** A target or device name of the last discovery gives that printer's target; other text is taken as a target. */
  private fun resolveTarget(text: String): String {
    val known = devices.values
    val info = known.firstOrNull(EpsonBlePrinterModuleDeviceMatcher(text, 0)) ?: known.firstOrNull(EpsonBlePrinterModuleDeviceMatcher(text, 1))
    return info?.target ?: text.trim()
  }

  /** The open printer is kept while it stays connected to the same target. */
  private fun connectPrinter(target: String): Printer {
    val current = printer
    if (current != null && printerTarget == target && current.status.connection == Printer.TRUE) return current
    current?.let { closePrinter(it) }
    printer = null
    val next = Printer(Printer.TM_M30, Printer.MODEL_ANK, reactContext)
    next.setConnectionEventListener(EpsonBlePrinterModuleConnectionListener(this, 0))
    next.connect(target, CONNECT_TIMEOUT_MS)
    printer = next
    printerTarget = target
    return next
  }

  /**
   * The device named in "USB:<device name>", else the first Epson device by name. Null when it is
   * usable, else the reject code.
   */
  private fun usbAccessError(target: String): String? {
    val usbManager = reactContext.getSystemService(Context.USB_SERVICE) as UsbManager
    val name = target.substring(4).substringBefore('[').trim()
    val attached = usbManager.deviceList.values.sortedWith(DiscoverUsbDeviceNameComparator())
    val device = attached.firstOrNull { it.deviceName == name }
      ?: attached.firstOrNull { it.vendorId == EPSON_USB_VENDOR_ID }
      ?: return "EPSON_PRINTER_USB_NOT_ATTACHED"
    return if (requestUsbPermissionSync(usbManager, device)) null else "EPSON_PRINTER_USB_PERMISSION_DENIED"
  }

  /** Blocks the worker thread for up to timeoutMs while the system asks the user. */
  private fun requestUsbPermissionSync(usbManager: UsbManager, device: UsbDevice, timeoutMs: Long = 15_000): Boolean {
    if (usbManager.hasPermission(device)) return true
    val action = reactContext.packageName + USB_PERMISSION_ACTION_SUFFIX
    val latch = CountDownLatch(1)
    val granted = AtomicBoolean(false)
    val receiver = EpsonBlePrinterModuleRequestUsbPermissionSyncReceiver(action, usbManager, device, granted, latch)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      reactContext.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
    } else {
      reactContext.registerReceiver(receiver, IntentFilter(action))
    }
    try {
      val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
      val intent = Intent(action).apply { setPackage(reactContext.packageName) }
      usbManager.requestPermission(device, PendingIntent.getBroadcast(reactContext, 2, intent, flags))
      latch.await(timeoutMs, TimeUnit.MILLISECONDS)
      return granted.get() || usbManager.hasPermission(device)
    } finally {
      try {
        reactContext.unregisterReceiver(receiver)
      } catch (_: Throwable) {}
    }
  }
}
