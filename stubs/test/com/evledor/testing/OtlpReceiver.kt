// Test-side stand-in for an OpenTelemetry collector: an OTLP/HTTP receiver on 127.0.0.1 that keeps
// every request it receives (path, headers, body) and answers 200 with an empty export response.
package com.evledor.testing

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class OtlpReceiver : Closeable {
    class Received(val path: String, val authorization: String?, val body: ByteArray) {
        fun contains(text: String) = String(body, Charsets.ISO_8859_1).contains(text)
    }

    private val received = LinkedBlockingQueue<Received>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            received += Received(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body)
            exchange.responseHeaders.add("Content-Type", "application/x-protobuf")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** The first request to [path] whose body holds [text], waiting up to [seconds]. */
    fun await(path: String, text: String, seconds: Long = 15): Received? {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < deadline) {
            val next = received.poll(100, TimeUnit.MILLISECONDS) ?: continue
            if (next.path == path && next.contains(text)) return next
        }
        return null
    }

    override fun close() = server.stop(0)
}
