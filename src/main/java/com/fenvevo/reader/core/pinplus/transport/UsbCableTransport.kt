/*
 * Owns a USB link to the Solo reader. A background thread opens the device, reports ready, then
 * reads whole frames in a loop and hands each on. sendData writes from the caller's thread with a
 * blocking bulk transfer. open stores its handles under the same lock that close takes, and closed
 * separates a requested close from a lost link, which alone is reported.
 */
package com.fenvevo.reader.core.pinplus.transport

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import com.fenvevo.android.logging.Log
import java.nio.ByteBuffer
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * The Solo reader on a USB cable: its bulk OUT endpoint takes frames, its bulk IN endpoint gives
 * them back. The device is opened on the transport's own thread, which then reads frame by frame
 * (2-byte length, whose top bit marks a protected frame, then the sequence byte and the payload).
 */
class UsbCableTransport @Inject constructor(
    context: Context,
    private val transportListener: TransportListener,
) : Transport {
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    @Volatile private var connection: UsbDeviceConnection? = null
    @Volatile private var request: UsbRequest? = null
    private var usbInterface: UsbInterface? = null
    private var outEndpoint: UsbEndpoint? = null
    @Volatile private var closed = false

    init {
        // Started in the constructor, so the caller does not block on the open; ready or error is
        // reported from this thread.
        thread(name = "UsbCableTransport", isDaemon = true) { readFrames() }
    }

    private fun readFrames() {
        if (!open()) {
            // A failed open after close was asked for is expected and not reported.
            if (closed) return
            Log.w("UsbCableTransport: no Solo reader to open")
            transportListener.onError()
            return
        }
        transportListener.onTransportReady()
        while (!closed) {
            val header = read(LENGTH_BYTES) ?: break
            // The low 15 bits give the payload length. Example: header 80 05 gives 5, so 6 more
            // bytes (sequence plus payload) are read.
            val length = ((header[0].toInt() and 0x7F) shl 8) or (header[1].toInt() and 0xFF)
            val rest = read(length + SEQUENCE_BYTES) ?: break
            // The frame goes on with its header, as on the Bluetooth path.
            transportListener.onDataReceived(header + rest)
        }
        // A read that ends while not closed means the link was lost.
        if (!closed) transportListener.onError()
    }

    private fun open(): Boolean {
        // Gives up when the first Solo device has no USB permission yet, without asking for it.
        val device = usbManager.deviceList.values.firstOrNull { isSolo(it) } ?: return false
        if (!usbManager.hasPermission(device)) return false
        val usbConnection = usbManager.openDevice(device) ?: return false
        // The first interface with bulk IN and OUT endpoints that can be claimed wins; the forced
        // claim detaches a kernel driver.
        for (i in 0 until device.interfaceCount) {
            val candidate = device.getInterface(i)
            val endpoints = (0 until candidate.endpointCount).map { candidate.getEndpoint(it) }
                .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            val input = endpoints.firstOrNull { it.direction == UsbConstants.USB_DIR_IN } ?: continue
            val output = endpoints.firstOrNull { it.direction == UsbConstants.USB_DIR_OUT } ?: continue
            if (!usbConnection.claimInterface(candidate, true)) continue
            val inRequest = UsbRequest()
            if (!inRequest.initialize(usbConnection, input)) continue
            synchronized(this) {
                // close ran during the open and saw none of these handles, so they are released
                // here.
                if (closed) {
                    inRequest.close()
                    usbConnection.releaseInterface(candidate)
                    usbConnection.close()
                    return false
                }
                usbInterface = candidate
                outEndpoint = output
                request = inRequest
                connection = usbConnection
            }
            return true
        }
        usbConnection.close()
        return false
    }

    /** Exactly [count] bytes from the IN endpoint, or null when the link is gone. */
    private fun read(count: Int): ByteArray? {
        val buffer = ByteBuffer.allocate(count)
        while (buffer.hasRemaining()) {
            val inRequest = request ?: return null
            // requestWait returns whichever request completed, and anything but ours ends the
            // read. The loop repeats because one transfer may fill only part of the buffer.
            if (!inRequest.queue(buffer) || connection?.requestWait() !== inRequest) return null
        }
        return buffer.array()
    }

    override fun sendData(data: ByteArray) {
        // Blocks for up to 3000 ms. A short count, or -1 with no connection or on failure, is
        // reported as an error.
        val sent = connection?.bulkTransfer(outEndpoint, data, data.size, SEND_TIMEOUT_MS) ?: -1
        if (sent == data.size) transportListener.onMessageSent() else transportListener.onError()
    }

    override fun close() {
        synchronized(this) {
            closed = true
            request?.close()
            connection?.let { c ->
                usbInterface?.let { c.releaseInterface(it) }
                c.close()
            }
            connection = null
        }
    }

    companion object {
        const val SOLO_VENDOR_ID = 13403
        const val SOLO_PRODUCT_ID = 2
        private const val LENGTH_BYTES = 2
        private const val SEQUENCE_BYTES = 1
        private const val SEND_TIMEOUT_MS = 3000

        @JvmStatic
        fun isSolo(device: UsbDevice): Boolean =
            device.vendorId == SOLO_VENDOR_ID && device.productId == SOLO_PRODUCT_ID
    }
}
