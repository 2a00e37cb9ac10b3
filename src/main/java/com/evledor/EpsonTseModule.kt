/*
 * Exposes three promise-based React Native calls that send JSON requests to a fiscal element
 * ("local_TSE") reached through an Epson printer, probe whether it is available, and close its
 * connection. Each target maps to one cached TseSession. Targets starting with "USB:" get a
 * TseUsbSession built on the ePOS2 GermanyFiscalElement object. Any other host gets a
 * TseTcpSession, which speaks NUL-terminated XML frames over a socket. Bridge calls run on a
 * thread pool, and each session serializes its own work under a private lock, so one device
 * handles only one request at a time. Sessions connect lazily inside operate and probe, and
 * invalidate closes every session and stops the pool.
 */
package com.evledor

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Base64
import android.util.Log
import com.epson.epos2.ConnectionListener
import com.epson.epos2.Epos2Exception
import com.epson.epos2.germanyfiscalelement.GermanyFiscalElement
import com.epson.epos2.germanyfiscalelement.ReceiveListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Inflater

/**
 * JavaScript looks the module up by NAME, which is also what getName returns.
 */
@ReactModule(name = EpsonTseModule.NAME)
class EpsonTseModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * Outcome of a probe. code is "OK", an error name or an exception message. clientId stays empty
   * unless the fiscal element is available.
   */
  data class ProbeResult(
    val printerReachable: Boolean,
    val printerDeviceOk: Boolean,
    val tseAvailable: Boolean,
    val code: String,
    val clientId: String,
  )

  companion object {
    const val NAME = "EpsonTseModule"
    private const val TAG = "EpsonTseModule"
    /**
     * Used whenever a caller passes a port outside 1..65535; for example, port 0 becomes 8009.
     */
    private const val DEFAULT_PORT = 8009
    private const val EPSON_USB_VENDOR_ID = 0x04B8
    /**
     * Appended to the package name to form a permission broadcast action that only this app uses.
     */
    private const val USB_PERMISSION_ACTION_SUFFIX = ".EPSON_TSE_USB_PERMISSION"

    /**
     * "&" is replaced first so the entities added by the later replacements are not escaped again;
     * for example, "<" becomes "&lt;" and not "&amp;lt;".
     */
    private fun xmlEscape(s: String): String =
      s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
     */
    private fun xmlUnescape(s: String): String =
      s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&")

    /**
     * Returns the text between the first "<tag>" and the next matching end tag after it, or "" if
     * either tag is missing. A tag that carries attributes is not found, and an empty element
     * cannot be told apart from a missing one. For example, tag "code" in "<r><code>OK</code></r>"
     * gives "OK".
     */
    private fun extractTag(xml: String, tag: String): String {
      val startTag = "<$tag>"
      val endTag = "</$tag>"
      val i = xml.indexOf(startTag)
      if (i < 0) return ""
      val j = xml.indexOf(endTag, i + startTag.length)
      if (j < 0) return ""
      return xml.substring(i + startTag.length, j)
    }

    /**
     * Decodes the Base64 text, then inflates the zlib stream in 8 KB steps until the stream
     * reports it is finished. Malformed Base64 or non-zlib bytes throw. The finally block releases
     * the inflater's native memory on every path.
     */
    private fun inflateBase64Zlib(base64Data: String): String {
      val compressed = Base64.decode(base64Data, Base64.DEFAULT)
      val inflater = Inflater()
      try {
        inflater.setInput(compressed)
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!inflater.finished()) {
          val n = inflater.inflate(buf)
          if (n <= 0) {
            // A truncated stream, or one that needs a preset dictionary, makes inflate return 0
            // forever, so the loop stops and keeps the output produced so far.
            if (inflater.needsInput() || inflater.needsDictionary()) break
            continue
          }
          out.write(buf, 0, n)
        }
        return String(out.toByteArray(), StandardCharsets.UTF_8)
      } finally {
        inflater.end()
      }
    }

    /**
     * Turns a ReceiveListener result code into a readable name for error messages; codes not
     * listed fall back to "CODE_<n>", so 7 gives "CODE_7".
     */
    private fun eposCallbackCodeName(code: Int): String =
      when (code) {
        0 -> "CODE_SUCCESS"
        1 -> "CODE_ERR_TIMEOUT"
        2 -> "CODE_ERR_NOT_FOUND"
        10 -> "CODE_ERR_PORT"
        33 -> "CODE_ERR_DEVICE_BUSY"
        34 -> "CODE_ERR_IN_USE"
        35 -> "CODE_ERR_CONNECT"
        36 -> "CODE_ERR_DISCONNECT"
        255 -> "CODE_ERR_FAILURE"
        else -> "CODE_$code"
      }

    /**
     * Turns Epos2Exception.errorStatus into a name that is used in logs, exception messages and
     * probe codes; unlisted values give "ERR_<n>", so 13 gives "ERR_13".
     */
    private fun eposErrorName(code: Int): String =
      when (code) {
        1 -> "ERR_PARAM"
        2 -> "ERR_CONNECT"
        3 -> "ERR_TIMEOUT"
        4 -> "ERR_MEMORY"
        5 -> "ERR_ILLEGAL"
        6 -> "ERR_PROCESSING"
        7 -> "ERR_NOT_FOUND"
        8 -> "ERR_IN_USE"
        9 -> "ERR_TYPE_INVALID"
        10 -> "ERR_DISCONNECT"
        11 -> "ERR_ALREADY_OPENED"
        12 -> "ERR_ALREADY_USED"
        15 -> "ERR_UNSUPPORTED"
        255 -> "ERR_FAILURE"
        else -> "ERR_$code"
      }

    /**
     * The prefix check ignores case, so " usb:abc " gives "abc"; text without the prefix is only
     * trimmed.
     */
    private fun stripUsbPrefix(raw: String): String {
      val v = raw.trim()
      return if (v.startsWith("USB:", ignoreCase = true)) v.substring(4).trim() else v
    }
  }

  /**
   * Keyed by sessionKey. computeIfAbsent on this concurrent map means pool threads racing on the
   * same key share a single session.
   */
  private val sessions = ConcurrentHashMap<String, TseSession>()

  /**
   * Blocking socket, USB and latch waits run here instead of on the bridge thread. Calls for
   * different sessions run in parallel, while calls for the same session queue on that session's
   * lock.
   */
  private val executor = Executors.newCachedThreadPool()

  override fun getName(): String = NAME

  /**
   * Uses closeQuietly so teardown does not wait on network replies; shutdownNow also interrupts
   * tasks that are still running.
   */
  override fun invalidate() {
    super.invalidate()
    sessions.values.forEach { it.closeQuietly() }
    sessions.clear()
    executor.shutdownNow()
  }

  /**
   * Removes the session before closing it, so the next call for this target builds a fresh one.
   * The promise resolves to true even when no session existed or the close failed.
   */
  @ReactMethod
  fun closeSession(host: String, port: Int, promise: Promise) {
    executor.execute {
      // Port normalization is the same as in operate, so the key matches the one operate created.
      val p = if (port in 1..65535) port else DEFAULT_PORT
      val key = sessionKey(host.trim(), p)
      val session = sessions.remove(key)
      try {
        session?.closeGracefully()
        promise.resolve(true)
      } catch (e: Exception) {
        session?.closeQuietly()
        promise.resolve(true)
      }
    }
  }

  /**
   * The timeout is clamped to 1000..60000 ms, so 500 becomes 1000 and 90000 becomes 60000. It is
   * passed both to the device and to the local wait for its reply.
   */
  @ReactMethod
  fun operate(host: String, port: Int, requestJson: String, timeoutMs: Int, promise: Promise) {
    executor.execute {
      val p = if (port in 1..65535) port else DEFAULT_PORT
      val h = host.trim()
      val safeTimeout = timeoutMs.coerceIn(1000, 60_000)
      if (h.isEmpty()) {
        promise.reject("EPSON_TSE_INVALID_HOST", "Printer IP is required")
        return@execute
      }
      // The session stays cached after a failure, so the next call reuses it and reconnects inside
      // the session if needed.
      val session = getOrCreateSession(h, p)
      try {
        promise.resolve(session.operate(requestJson, safeTimeout))
      } catch (e: Exception) {
        promise.reject("EPSON_TSE_OPERATE_ERROR", e.message ?: "Epson TSE operate failed", e)
      }
    }
  }

  /**
   * Clamps the timeout to 1000..15000 ms and copies every ProbeResult field into a map under the
   * same key names. Sessions report most connection problems as a ProbeResult instead of throwing,
   * so the reject branch only sees unexpected errors.
   */
  @ReactMethod
  fun probe(host: String, port: Int, timeoutMs: Int, promise: Promise) {
    executor.execute {
      val p = if (port in 1..65535) port else DEFAULT_PORT
      val h = host.trim()
      val safeTimeout = timeoutMs.coerceIn(1000, 15_000)
      if (h.isEmpty()) {
        promise.reject("EPSON_TSE_INVALID_HOST", "Printer IP is required")
        return@execute
      }
      val session = getOrCreateSession(h, p)
      try {
        val result = session.probe(safeTimeout)
        val map: WritableMap = Arguments.createMap()
        map.putBoolean("printerReachable", result.printerReachable)
        map.putBoolean("printerDeviceOk", result.printerDeviceOk)
        map.putBoolean("tseAvailable", result.tseAvailable)
        map.putString("code", result.code)
        map.putString("clientId", result.clientId)
        promise.resolve(map)
      } catch (e: Exception) {
        promise.reject("EPSON_TSE_PROBE_ERROR", e.message ?: "Epson TSE probe failed", e)
      }
    }
  }

  /**
   * Port is normalized and host trimmed again here so keys stay consistent whichever caller
   * arrives first; USB sessions ignore the port.
   */
  private fun getOrCreateSession(host: String, port: Int): TseSession {
    val h = host.trim()
    val p = if (port in 1..65535) port else DEFAULT_PORT
    val key = sessionKey(h, p)
    return sessions.computeIfAbsent(key) {
      if (isUsbTarget(h)) {
        TseUsbSession(reactContext, h)
      } else {
        TseTcpSession(h, p)
      }
    }
  }

  private fun isUsbTarget(host: String): Boolean = host.trim().startsWith("USB:", ignoreCase = true)

  private fun sessionKey(host: String, port: Int): String {
    val h = host.trim()
    return if (isUsbTarget(h)) "USB:${stripUsbPrefix(h)}" else "$h:$port"
  }

  /**
   * Contract shared by both transports. closeGracefully may talk to the device first, while
   * closeQuietly only drops local resources.
   */
  interface TseSession {
    fun operate(requestJson: String, timeoutMs: Int): String?
    fun probe(timeoutMs: Int): ProbeResult
    fun closeGracefully()
    fun closeQuietly()
  }

  /**
   * Drives the ePOS-Device XML protocol over TCP. A connect is followed by a greeting carrying
   * client_id, then open_device for "local_TSE", then device_data requests, and
   * close_device/disconnect on graceful shutdown. Every mutable field is touched only while
   * holding lock.
   */
  class TseTcpSession(
    private val host: String,
    private val port: Int,
  ) : TseSession {

    /**
     * socket, input and output are null while disconnected; closeQuietlyLocked and ensureConnected
     * set them together.
     */
    private var socket: Socket? = null
    private var input: InputStream? = null
    private var output: OutputStream? = null
    /**
     * Non-empty only after a greeting was parsed on the current socket; ensureConnected treats it
     * as part of being connected.
     */
    private var clientId: String = ""
    /**
     * Incremented before each device_data request and reset to 0 on every connect or close.
     */
    private var sequence = 0
    /**
     * Both flags record a successful open_device on the current socket and are cleared whenever
     * the socket is replaced.
     */
    private var printerOpen = false
    private var tseOpen = false
    private val lock = Any()

    /**
     * pendingBytes holds a frame whose NUL terminator has not arrived yet. messageQueue holds
     * complete frames that have been read but not consumed, since one read can bring several.
     */
    private val pendingBytes = ByteArrayOutputStream()
    private val messageQueue = ArrayDeque<String>()

    /**
     * Makes at most two attempts. Any failure other than TseDeviceNotAvailableException drops the
     * socket and retries once on a fresh connection. That exception, and the second failure,
     * propagate to the caller.
     */
    override fun operate(requestJson: String, timeoutMs: Int): String? {
      synchronized(lock) {
        var lastError: Exception? = null
        for (attempt in 0..1) {
          try {
            ensureTseOpenLocked(timeoutMs)
            return operateWithBusyRetryLocked(requestJson, timeoutMs)
          } catch (e: TseDeviceNotAvailableException) {
            throw e
          } catch (e: Exception) {
            lastError = e
            closeQuietlyLocked()
            if (attempt == 1) {
              throw e
            }
          }
        }
        throw lastError ?: IOException("Epson TSE operate failed")
      }
    }

    /**
     * Never throws for device problems. A connect failure returns all false with the exception
     * message. The printer is opened at most once per connection, and a failure there only sets
     * printerDeviceOk to false. A failed or non-OK TSE open closes the connection gracefully, so
     * the next call starts from a new greeting.
     */
    override fun probe(timeoutMs: Int): ProbeResult {
      synchronized(lock) {
        try {
          ensureConnected(timeoutMs)
        } catch (e: Exception) {
          closeQuietlyLocked()
          return ProbeResult(false, false, false, e.message ?: "CONNECT_FAILED", "")
        }

        val printerOk =
          if (printerOpen) {
            true
          } else {
            try {
              // Open errors such as read timeouts are caught here so the probe still goes on to
              // check the TSE.
              val code = openDeviceLocked("local_printer", "type_printer", timeoutMs)
              val ok = code == "OK"
              printerOpen = ok
              ok
            } catch (e: Exception) {
              false
            }
          }

        if (tseOpen) {
          return ProbeResult(true, printerOk, true, "OK", clientId)
        }

        val code =
          try {
            openDeviceLocked("local_TSE", "type_storage", timeoutMs)
          } catch (e: Exception) {
            // Closing the connection also clears printerOpen, so a later probe has to reopen the
            // printer.
            closeGracefullyLocked()
            return ProbeResult(true, printerOk, false, e.message ?: "DEVICE_OPEN_ERROR", "")
          }

        if (code == "OK") {
          tseOpen = true
          return ProbeResult(true, printerOk, true, "OK", clientId)
        }

        closeGracefullyLocked()
        // A non-OK code is reported as received; an empty code becomes "DEVICE_OPEN_ERROR".
        return ProbeResult(true, printerOk, false, code.ifEmpty { "DEVICE_OPEN_ERROR" }, "")
      }
    }

    override fun closeGracefully() {
      synchronized(lock) {
        closeGracefullyLocked()
      }
    }

    override fun closeQuietly() {
      synchronized(lock) {
        closeQuietlyLocked()
      }
    }

    /**
     * Must run after ensureConnected. A non-OK reply closes the connection and throws
     * TseDeviceNotAvailableException, which operate passes straight through without its second
     * attempt.
     */
    private fun ensureTseOpenLocked(timeoutMs: Int) {
      ensureConnected(timeoutMs)
      if (tseOpen) return

      val code = openDeviceLocked("local_TSE", "type_storage", timeoutMs)
      if (code != "OK") {
        closeGracefullyLocked()
        throw TseDeviceNotAvailableException("Failed to open local_TSE: $code")
      }
      tseOpen = true
    }

    /**
     * An existing socket is reused only if it looks open and a client id is known. Otherwise all
     * per-connection state is reset before the greeting is read, so bytes or frames from an old
     * socket are never parsed as the new greeting. timeoutMs serves as both the connect timeout
     * and the initial read timeout.
     */
    private fun ensureConnected(timeoutMs: Int) {
      if (isConnectedLocked() && clientId.isNotEmpty()) return

      closeQuietlyLocked()

      val s = Socket()
      s.tcpNoDelay = true
      s.connect(InetSocketAddress(host, port), timeoutMs)
      s.soTimeout = timeoutMs
      socket = s
      input = s.getInputStream()
      output = s.getOutputStream()
      sequence = 0
      printerOpen = false
      tseOpen = false
      pendingBytes.reset()
      messageQueue.clear()

      // The first frame from the printer carries the client id of this session
      val hello = readNextMessageLocked(timeoutMs)
      val id = extractTag(hello, "client_id")
      if (id.isEmpty()) {
        // The new socket stays assigned here; operate and probe close it when they catch this
        // exception.
        throw IOException("Unexpected ePOS-Device greeting: $hello")
      }
      clientId = id
    }

    /**
     * These flags only reflect local state. A connection the printer dropped shows up on the next
     * read as end of stream.
     */
    private fun isConnectedLocked(): Boolean {
      val s = socket ?: return false
      return s.isConnected && !s.isClosed && !s.isInputShutdown && !s.isOutputShutdown
    }

    /**
     * Sends close_device for each open device and then disconnect, waiting up to 1 s for a frame
     * after each without checking its content. Any error skips the remaining steps, and the
     * finally block always clears local state.
     */
    private fun closeGracefullyLocked() {
      try {
        if (!isConnectedLocked()) return
        if (tseOpen) {
          sendMessageLocked("<close_device><device_id>local_TSE</device_id></close_device>")
          try {
            readNextMessageLocked(1000)
          } catch (_: Exception) {}
        }
        if (printerOpen) {
          sendMessageLocked("<close_device><device_id>local_printer</device_id></close_device>")
          try {
            readNextMessageLocked(1000)
          } catch (_: Exception) {}
        }
        if (clientId.isNotEmpty()) {
          sendMessageLocked("<disconnect><data><client_id>$clientId</client_id></data></disconnect>")
          readNextMessageLocked(1000)
        }
      } catch (_: Exception) {
      } finally {
        closeQuietlyLocked()
      }
    }

    /**
     * Can be called repeatedly, and skips the socket close when the socket is already null. It
     * returns every field to the disconnected state used by ensureConnected.
     */
    private fun closeQuietlyLocked() {
      try {
        socket?.close()
      } catch (_: Exception) {}
      socket = null
      input = null
      output = null
      clientId = ""
      printerOpen = false
      tseOpen = false
      sequence = 0
      pendingBytes.reset()
      messageQueue.clear()
    }

    /**
     * Sends open_device with buffering on, then discards frames until an open_device reply for the
     * same device_id arrives. It returns that reply's code, or "" if the reply has none. After the
     * deadline passes each read still gets 100 ms, so the wait ends through the read's timeout
     * exception.
     */
    private fun openDeviceLocked(deviceId: String, type: String, timeoutMs: Int): String {
      val xml =
        "<open_device><device_id>$deviceId</device_id><data><buffer>true</buffer><type>$type</type></data></open_device>"
      sendMessageLocked(xml)

      val deadline = System.currentTimeMillis() + timeoutMs
      while (true) {
        val remaining = (deadline - System.currentTimeMillis()).toInt()
        val wait = if (remaining < 100) 100 else remaining
        val pkt = readNextMessageLocked(wait)
        if (!pkt.contains("<open_device>")) continue
        if (extractTag(pkt, "device_id") != deviceId) continue
        return extractTag(pkt, "code")
      }
    }

    /**
     * Sends up to five requests (the first plus four retries), each with a new sequence number. It
     * retries only on ERROR_DEVICE_BUSY and sleeps 250, 500, 800 and 1200 ms between tries, adding
     * at most 2750 ms. The reply must say success "true" and carry resultdata. Base64-encoded
     * results are inflated, and any other result is XML-unescaped.
     */
    private fun operateWithBusyRetryLocked(requestJson: String, timeoutMs: Int): String? {
      // The JSON is escaped so its quotes and angle brackets cannot end the surrounding XML
      // elements early.
      val requestdata = xmlEscape(requestJson)
      val backoffsMs = intArrayOf(250, 500, 800, 1200)
      var lastCode = ""
      var lastSuccess = false
      var lastResultFormat = ""
      var lastResultData = ""

      for (attempt in 0..backoffsMs.size) {
        sequence += 1
        val xml =
          "<device_data><sequence>$sequence</sequence><device_id>local_TSE</device_id><data><type>operate</type><timeout>$timeoutMs</timeout><requestdata>$requestdata</requestdata></data></device_data>"
        sendMessageLocked(xml)

        // The local wait is 5 s longer than the timeout given to the device, so a timeout reply
        // from the device can still arrive.
        val op = readOperateResultLocked(timeoutMs + 5000)
        lastSuccess = extractTag(op, "success").equals("true", ignoreCase = true)
        lastCode = extractTag(op, "code")
        lastResultFormat = extractTag(op, "resultformat")
        lastResultData = extractTag(op, "resultdata")

        if (lastSuccess) break
        if (lastCode != "ERROR_DEVICE_BUSY") break
        // Attempt 4 is the last one, so no sleep follows it and the loop ends with its result.
        if (attempt >= backoffsMs.size) break
        Thread.sleep(backoffsMs[attempt].toLong())
      }

      if (!lastSuccess) {
        throw IOException("Epson TSE transport error: ${lastCode.ifEmpty { "UNKNOWN" }}")
      }
      if (lastResultData.isEmpty()) {
        throw IOException("Epson TSE returned empty resultdata (code=$lastCode)")
      }
      return if (lastResultFormat.equals("Base64-encoded", ignoreCase = true)) {
        inflateBase64Zlib(lastResultData)
      } else {
        xmlUnescape(lastResultData)
      }
    }

    /**
     * Frames for other devices or other types are discarded rather than requeued. A disconnect
     * frame from the printer ends the wait with an IOException.
     */
    private fun readOperateResultLocked(timeoutMs: Int): String {
      val deadline = System.currentTimeMillis() + timeoutMs
      while (true) {
        val remaining = (deadline - System.currentTimeMillis()).toInt()
        if (remaining <= 0) {
          throw SocketTimeoutException("Timed out waiting for local_TSE response")
        }
        val pkt = readNextMessageLocked(remaining)
        if (pkt.contains("<device_data>")) {
          if (extractTag(pkt, "device_id") == "local_TSE" && extractTag(pkt, "type") == "operateresult") {
            return pkt
          }
        }
        if (pkt.contains("<disconnect>")) {
          throw IOException("Printer closed ePOS-Device session")
        }
      }
    }

    /**
     * Frames already queued are returned first. Otherwise it reads until at least one complete
     * frame exists. For example, a chunk "A\0B\0C" queues "A" and "B", keeps "C" in pendingBytes
     * and returns "A". Empty frames from consecutive NULs are dropped.
     */
    private fun readNextMessageLocked(timeoutMs: Int): String {
      if (messageQueue.isNotEmpty()) return messageQueue.removeFirst()
      val s = socket ?: throw IOException("Socket not connected")
      val inp = input ?: throw IOException("Socket not connected")

      val chunk = ByteArray(8192)
      val deadline = System.currentTimeMillis() + timeoutMs
      while (messageQueue.isEmpty()) {
        val remaining = (deadline - System.currentTimeMillis()).toInt()
        if (remaining <= 0) throw SocketTimeoutException("Timed out reading ePOS-Device frame")
        // Remaining times of 1 to 99 ms become 100 ms; since soTimeout is set per read, a read can
        // also end with SocketTimeoutException.
        val wait = if (remaining < 100) 100 else remaining
        s.soTimeout = wait
        val n = inp.read(chunk)
        if (n < 0) {
          throw IOException("Printer closed TCP connection")
        }
        // Frames are NUL-terminated; partial frames stay in pendingBytes
        var start = 0
        for (i in 0 until n) {
          if (chunk[i] == 0.toByte()) {
            if (i > start) {
              pendingBytes.write(chunk, start, i - start)
            }
            // The whole frame is decoded at once, so a multi-byte UTF-8 character split across two
            // reads is joined before decoding.
            val raw = pendingBytes.toByteArray()
            val text = String(raw, StandardCharsets.UTF_8)
            pendingBytes.reset()
            if (text.isNotEmpty()) {
              messageQueue.addLast(text)
            }
            start = i + 1
          }
        }
        if (start < n) {
          pendingBytes.write(chunk, start, n - start)
        }
      }

      return messageQueue.removeFirst()
    }

    /**
     * Every frame is written as UTF-8 followed by one NUL byte, which is the terminator
     * readNextMessageLocked splits on.
     */
    private fun sendMessageLocked(xml: String) {
      val out = output ?: throw IOException("Socket not connected")
      out.write(xml.toByteArray(StandardCharsets.UTF_8))
      out.write(0)
      out.flush()
    }
  }

  /**
   * Kept as a separate type so USB operate rethrows it without a retry and probe maps it to
   * "USB_NOT_ATTACHED".
   */
  class UsbNotAttachedException(message: String) : IOException(message)

  /**
   * Kept separate for the same reason; probe maps it to "USB_PERMISSION_REQUIRED".
   */
  class UsbPermissionRequiredException(message: String) : IOException(message)

  /**
   * Talks to the fiscal element over USB through GermanyFiscalElement. In this code, operate only
   * starts a request, and the result comes back through receiveListener. Each call therefore parks
   * a PendingOperate that the listener completes and the calling thread waits on. Connecting means
   * finding the attached device, asking for permission at most once per device name, and then
   * trying candidate target strings in order.
   */
  class TseUsbSession(
    private val reactContext: ReactApplicationContext,
    private val rawTarget: String,
  ) : TseSession {

    /**
     * One per operate attempt. code stays 1 and data stays "" unless the listener writes them
     * before counting the latch down.
     */
    data class PendingOperate(
      val latch: java.util.concurrent.CountDownLatch = java.util.concurrent.CountDownLatch(1),
      @Volatile var code: Int = 1,
      @Volatile var data: String = "",
    )

    private val lock = Object()
    /**
     * Holds the single request that is waiting for a callback, or null.
     */
    private val pendingOperate = AtomicReference<PendingOperate?>(null)
    /**
     * Device names already asked about during this session's lifetime.
     */
    private val promptedDevices = Collections.newSetFromMap<String>(java.util.concurrent.ConcurrentHashMap())

    @Volatile private var gfe: GermanyFiscalElement? = null
    @Volatile private var connectedTarget: String = ""
    @Volatile private var connected = false

    /**
     * getAndSet hands each pending request to at most one callback, and a callback with no pending
     * request is dropped. The listed codes clear connected so the next call reconnects.
     */
    private val receiveListener =
      ReceiveListener { _, code, data ->
        val p = pendingOperate.getAndSet(null)
        if (p != null) {
          p.code = code
          p.data = data ?: ""
          p.latch.countDown()
        }
        // CODE_ERR_PORT, CODE_ERR_CONNECT, CODE_ERR_DISCONNECT
        if (code == 10 || code == 35 || code == 36) {
          connected = false
        }
      }

    /**
     * Registered on every GermanyFiscalElement object that ensureConnectedLocked creates.
     */
    private val connectionListener: ConnectionListener = EpsonBlePrinterModuleConnectionListener(this, 1)

    companion object {
      // eventType 1 sets connected, 2 clears it, and any other value, like deviceObj, is ignored.
      fun onSessionConnection(session: TseUsbSession, deviceObj: Any?, eventType: Int) {
        if (eventType == 1) {
          session.connected = true
        } else if (eventType == 2) {
          session.connected = false
        }
      }
    }

    /**
     * Connecting is capped at 15 s, while the operate itself gets the full timeout. Missing device
     * and missing permission propagate at once. Any other failure closes the device and retries
     * once.
     */
    override fun operate(requestJson: String, timeoutMs: Int): String? {
      synchronized(lock) {
        var lastError: Exception? = null
        for (attempt in 0..1) {
          try {
            ensureConnectedLocked(timeoutMs.coerceAtMost(15_000))
            return operateWithBusyRetryLocked(requestJson, timeoutMs)
          } catch (e: UsbNotAttachedException) {
            throw e
          } catch (e: UsbPermissionRequiredException) {
            throw e
          } catch (e: Exception) {
            lastError = e
            closeQuietlyLocked()
            if (attempt == 1) throw e
          }
        }
        throw lastError ?: IOException("Epson USB TSE operate failed")
      }
    }

    /**
     * Maps each failure to a result instead of throwing. For example, no Epson device gives
     * (false, false, false, "USB_NOT_ATTACHED"), and an Epos2Exception with status 3 gives code
     * "ERR_TIMEOUT". clientId is the connected target string, or "usb_gfe" if that is empty.
     */
    override fun probe(timeoutMs: Int): ProbeResult {
      synchronized(lock) {
        return try {
          ensureConnectedLocked(timeoutMs)
          val id = connectedTarget.ifEmpty { "usb_gfe" }
          ProbeResult(
            printerReachable = true,
            printerDeviceOk = true,
            tseAvailable = true,
            code = "OK",
            clientId = id,
          )
        } catch (e: UsbNotAttachedException) {
          closeQuietlyLocked()
          ProbeResult(false, false, false, "USB_NOT_ATTACHED", "")
        } catch (e: UsbPermissionRequiredException) {
          closeQuietlyLocked()
          ProbeResult(true, false, false, "USB_PERMISSION_REQUIRED", "")
        } catch (e: Epos2Exception) {
          closeQuietlyLocked()
          ProbeResult(true, false, false, eposErrorName(e.errorStatus), "")
        } catch (e: Exception) {
          closeQuietlyLocked()
          ProbeResult(false, false, false, e.message ?: "CONNECT_FAILED", "")
        }
      }
    }

    /**
     * USB has no close messages to send here, so this does the same as closeQuietly.
     */
    override fun closeGracefully() {
      synchronized(lock) {
        closeQuietlyLocked()
      }
    }

    override fun closeQuietly() {
      synchronized(lock) {
        closeQuietlyLocked()
      }
    }

    /**
     * State is cleared before the device is touched, and any waiting request's latch is released.
     * Listeners are detached before disconnect, and each step swallows its own Throwable, so one
     * failing call does not stop the others.
     */
    private fun closeQuietlyLocked() {
      val device = gfe
      gfe = null
      connected = false
      connectedTarget = ""
      pendingOperate.getAndSet(null)?.latch?.countDown()
      if (device != null) {
        try {
          device.setReceiveEventListener(null)
        } catch (_: Throwable) {}
        try {
          device.setConnectionEventListener(null)
        } catch (_: Throwable) {}
        try {
          device.disconnect()
        } catch (_: Throwable) {}
      }
    }

    /**
     * An existing device is kept when connected is true and its status is either unreadable or has
     * a non-zero connection value; a zero value forces a full reconnect. Reconnecting needs the
     * USB service, an attached device, permission, and then a successful connect on one candidate
     * target.
     */
    private fun ensureConnectedLocked(timeoutMs: Int) {
      val existing = gfe
      if (existing != null && connected) {
        val st =
          try {
            existing.status
          } catch (_: Throwable) {
            null
          }
        if (st == null || st.connection != 0) {
          return
        }
      }

      closeQuietlyLocked()

      val usbManager =
        reactContext.getSystemService(Context.USB_SERVICE) as? UsbManager
          ?: throw IOException("USB service unavailable")

      val liveDevice =
        findLiveEpsonUsbDevice(usbManager)
          ?: throw UsbNotAttachedException("No Epson USB printer attached")

      if (!usbManager.hasPermission(liveDevice)) {
        // Only prompt once per device; later attempts report the missing permission
        val key = liveDevice.deviceName
        // add returns false for a name already asked about, so only the first attempt per device
        // shows the system prompt.
        if (!promptedDevices.add(key)) {
          throw UsbPermissionRequiredException("USB printer permission required")
        }
        val granted = requestUsbPermissionSync(usbManager, liveDevice)
        if (!granted) {
          throw UsbPermissionRequiredException("USB printer permission denied")
        }
      }

      // Each candidate gets a fresh device object with both listeners. On success buffering is
      // enabled (failures ignored) and gfe, connected and connectedTarget are stored together. A
      // failing candidate has its listeners detached and is disconnected before the next one is
      // tried.
      var lastError: Exception? = null
      val candidates = resolveTargetCandidates(liveDevice)
      var idx = 0
      for (target in candidates) {
        idx += 1
        val device = GermanyFiscalElement(reactContext)
        device.setReceiveEventListener(receiveListener)
        device.setConnectionEventListener(connectionListener)
        try {
          Log.i(TAG, "USB TSE connect attempt: $target")
          device.connect(target, timeoutMs)
          try {
            device.setBufferingEnabled(1)
          } catch (_: Throwable) {}
          gfe = device
          connected = true
          connectedTarget = target
          Log.i(TAG, "USB TSE connected: $target")
          return
        } catch (e: Epos2Exception) {
          lastError = e
          Log.w(TAG, "USB TSE connect failed ($target): ${eposErrorName(e.errorStatus)}")
          try {
            device.setReceiveEventListener(null)
          } catch (_: Throwable) {}
          try {
            device.setConnectionEventListener(null)
          } catch (_: Throwable) {}
          try {
            device.disconnect()
          } catch (_: Throwable) {}
          // The last candidate rethrows whatever it failed with.
          if (idx >= candidates.size) {
            throw e
          }
          // ERR_PARAM, ERR_NOT_FOUND, ERR_TYPE_INVALID, ERR_CONNECT, ERR_UNSUPPORTED: try the next target
          if (e.errorStatus == 1 ||
            e.errorStatus == 7 ||
            e.errorStatus == 9 ||
            e.errorStatus == 2 ||
            e.errorStatus == 15
          ) {
            continue
          }
          // Other Epos2 statuses, like any non-Epos2 exception, end the search at once.
          throw e
        } catch (e: Exception) {
          Log.w(TAG, "USB TSE connect failed ($target): ${e.message}")
          try {
            device.setReceiveEventListener(null)
          } catch (_: Throwable) {}
          try {
            device.setConnectionEventListener(null)
          } catch (_: Throwable) {}
          try {
            device.disconnect()
          } catch (_: Throwable) {}
          throw e
        }
      }
      throw lastError ?: IOException("Failed to connect to Epson USB TSE")
    }

    /**
     * The part of the target before "[" is matched exactly against device names, without a vendor
     * check. For example, "USB:/dev/bus/usb/001/002[local_TSE]" looks for "/dev/bus/usb/001/002".
     * If nothing matches, the first device with the Epson vendor id is used.
     */
    private fun findLiveEpsonUsbDevice(usbManager: UsbManager): UsbDevice? {
      val devices = usbManager.deviceList.values
      val requestedName = stripUsbPrefix(rawTarget).substringBefore('[').trim()
      if (requestedName.isNotEmpty()) {
        val exact = devices.firstOrNull { it.deviceName == requestedName }
        if (exact != null) return exact
      }
      return devices.firstOrNull { it.vendorId == EPSON_USB_VENDOR_ID }
    }

    /**
     * Blocks the calling pool thread for up to timeoutMs while the system dialog is shown. A
     * receiver for the app-specific action records the answer. After the wait the permission is
     * checked again, so an answer that came without a broadcast still counts.
     */
    private fun requestUsbPermissionSync(
      usbManager: UsbManager,
      device: UsbDevice,
      timeoutMs: Long = 15_000,
    ): Boolean {
      if (usbManager.hasPermission(device)) return true

      val action = reactContext.packageName + USB_PERMISSION_ACTION_SUFFIX
      val latch = java.util.concurrent.CountDownLatch(1)
      val granted = java.util.concurrent.atomic.AtomicBoolean(false)

      val receiver =
        object : BroadcastReceiver() {
          override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != action) return
            granted.set(
              intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) ||
                usbManager.hasPermission(device),
            )
            latch.countDown()
          }
        }

      val filter = IntentFilter(action)
      // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        reactContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
      } else {
        reactContext.registerReceiver(receiver, filter)
      }

      try {
        // From API 31 a mutability flag is required, and the intent must be mutable so the system
        // can add EXTRA_PERMISSION_GRANTED.
        val flags =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
          } else {
            PendingIntent.FLAG_UPDATE_CURRENT
          }
        val pendingIntent =
          PendingIntent.getBroadcast(
            reactContext,
            1,
            Intent(action).apply { setPackage(reactContext.packageName) },
            flags,
          )
        usbManager.requestPermission(device, pendingIntent)
        // The await result is ignored; on timeout the return line still checks hasPermission.
        latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        return granted.get() || usbManager.hasPermission(device)
      } finally {
        try {
          reactContext.unregisterReceiver(receiver)
        } catch (_: Throwable) {}
      }
    }

    /**
     * The LinkedHashSet keeps insertion order and drops duplicates. A raw target containing "[" is
     * tried first. For example, raw "USB:" with device "/dev/bus/usb/001/002" gives four
     * candidates: "USB:/dev/bus/usb/001/002[local_TSE]", "USB:[local_TSE]",
     * "USB:/dev/bus/usb/001/002" and "USB:".
     */
    private fun resolveTargetCandidates(liveDevice: UsbDevice): List<String> {
      val list = LinkedHashSet<String>()
      val raw = rawTarget.trim()

      if (raw.contains("[")) {
        list.add(raw)
      }

      list.add("USB:${liveDevice.deviceName}[local_TSE]")
      list.add("USB:[local_TSE]")
      list.add("USB:${liveDevice.deviceName}")
      list.add("USB:")

      return list.toList()
    }

    /**
     * Retries with the same 250/500/800/1200 ms back-offs. It retries when operate itself throws
     * status 6 or 8, or when the callback reports code 33. Statuses 10 and 5 also clear connected
     * so the next call reconnects.
     */
    private fun operateWithBusyRetryLocked(requestJson: String, timeoutMs: Int): String? {
      val backoffsMs = intArrayOf(250, 500, 800, 1200)
      for (attempt in 0..backoffsMs.size) {
        val device = gfe ?: throw IOException("GermanyFiscalElement not connected")
        val pending = PendingOperate()
        // The request is registered before device.operate is called, so a callback that fires
        // before operate returns is still captured.
        pendingOperate.set(pending)
        try {
          device.operate(requestJson, timeoutMs)
        } catch (e: Epos2Exception) {
          // compareAndSet clears only this attempt's entry, never one that belongs to a later
          // attempt.
          pendingOperate.compareAndSet(pending, null)
          // ERR_PROCESSING, ERR_IN_USE: retry after a back-off
          if ((e.errorStatus == 6 || e.errorStatus == 8) &&
            attempt < backoffsMs.size
          ) {
            Thread.sleep(backoffsMs[attempt].toLong())
            continue
          }
          // ERR_DISCONNECT, ERR_ILLEGAL
          if (e.errorStatus == 10 ||
            e.errorStatus == 5
          ) {
            connected = false
          }
          throw IOException("Epson USB TSE operate failed: ${eposErrorName(e.errorStatus)}", e)
        } catch (e: Exception) {
          pendingOperate.compareAndSet(pending, null)
          throw e
        }

        // As in the TCP session, the local wait is 5 s longer than the timeout given to the
        // device.
        val done = pending.latch.await(timeoutMs.toLong() + 5000L, TimeUnit.MILLISECONDS)
        pendingOperate.compareAndSet(pending, null)
        if (!done) {
          throw SocketTimeoutException("Timed out waiting for USB local_TSE response")
        }

        // CODE_ERR_DEVICE_BUSY
        if (pending.code == 33 && attempt < backoffsMs.size) {
          Thread.sleep(backoffsMs[attempt].toLong())
          continue
        }

        if (pending.code != 0) {
          throw IOException("Epson USB TSE transport error: ${eposCallbackCodeName(pending.code)}")
        }

        val raw = pending.data.trim()
        if (raw.isEmpty()) {
          throw IOException("Epson USB TSE returned empty response data")
        }

        // Plain JSON is returned as is, anything else is tried as Base64 zlib data
        return if (raw.startsWith("{") || raw.startsWith("[")) {
          raw
        } else {
          // If decoding or inflating fails, the trimmed text is returned unchanged.
          try {
            inflateBase64Zlib(raw)
          } catch (_: Throwable) {
            raw
          }
        }
      }
      return null
    }
  }

  /**
   * Thrown by TseTcpSession when open_device for local_TSE returns anything other than "OK".
   */
  class TseDeviceNotAvailableException(message: String) : IOException(message)
}
