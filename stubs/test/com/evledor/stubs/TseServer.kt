package com.evledor.stubs

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.Deflater

/**
 * Stand-in for the fiscal TSE in an Epson printer, as EpsonTseModule reaches it over TCP (the device
 * itself is not rebuilt), written from what the module sends and expects: ePOS-Device XML in
 * NUL-terminated frames on 127.0.0.1. It greets with a client id, opens local_TSE and local_printer
 * (other devices: DEVICE_NOT_FOUND, or local_TSE too when [tseAttached] is false), answers each operate
 * with {"result":"EXECUTION_OK","function":<the request's function>,"output":{}} as Base64 zlib data
 * (after [busyReplies] ERROR_DEVICE_BUSY answers), and closes on disconnect. Every frame it got is in [received].
 */
class TseServer(var busyReplies: Int = 0, var tseAttached: Boolean = true) : AutoCloseable {
  private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
  val port: Int get() = server.localPort
  val received = CopyOnWriteArrayList<String>()
  private var clients = 0

  init {
    Thread {
      while (!server.isClosed) {
        val socket = try { server.accept() } catch (_: Exception) { break }
        Thread { serve(socket) }.apply { isDaemon = true }.start()
      }
    }.apply { isDaemon = true }.start()
  }

  private fun serve(socket: Socket) = socket.use {
    val out = socket.getOutputStream()
    fun send(xml: String) {
      out.write(xml.toByteArray(StandardCharsets.UTF_8) + 0)
      out.flush()
    }
    send("<connect><data><client_id>client${++clients}</client_id><protocol_version>2</protocol_version></data></connect>")
    val input = socket.getInputStream()
    val frame = ByteArrayOutputStream()
    while (true) {
      val b = input.read()
      if (b < 0) return
      if (b != 0) { frame.write(b); continue }
      val xml = frame.toString(StandardCharsets.UTF_8)
      frame.reset()
      received += xml
      val device = tag(xml, "device_id")
      when {
        xml.startsWith("<open_device>") -> {
          val found = device == "local_printer" || (device == "local_TSE" && tseAttached)
          send("<open_device><device_id>$device</device_id><code>${if (found) "OK" else "DEVICE_NOT_FOUND"}</code></open_device>")
        }
        xml.startsWith("<close_device>") -> send("<close_device><device_id>$device</device_id><code>OK</code></close_device>")
        xml.startsWith("<disconnect>") -> { send("<disconnect><code>OK</code></disconnect>"); return }
        xml.startsWith("<device_data>") -> send(operateResult(tag(xml, "sequence"), unescape(tag(xml, "requestdata"))))
      }
    }
  }

  private fun operateResult(sequence: String, request: String): String {
    val head = "<device_data><sequence>$sequence</sequence><device_id>local_TSE</device_id><data><type>operateresult</type>"
    if (busyReplies > 0) {
      busyReplies--
      return "$head<success>false</success><code>ERROR_DEVICE_BUSY</code><resultformat></resultformat><resultdata></resultdata></data></device_data>"
    }
    val function = Regex("\"function\"\\s*:\\s*\"([^\"]*)\"").find(request)?.groupValues?.get(1) ?: ""
    val answer = """{"result":"EXECUTION_OK","function":"$function","output":{}}"""
    val deflater = Deflater().apply { setInput(answer.toByteArray()); finish() }
    val packed = ByteArray(1024).let { it.copyOf(deflater.deflate(it)) }
    return "$head<success>true</success><code>SUCCESS</code><resultformat>Base64-encoded</resultformat>" +
      "<resultdata>${Base64.getEncoder().encodeToString(packed)}</resultdata></data></device_data>"
  }

  private fun tag(xml: String, name: String) = xml.substringAfter("<$name>", "").substringBefore("</$name>")

  private fun unescape(s: String) =
    s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&")

  override fun close() = server.close()
}
