package com.fenvevo.stubs

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

/**
 * Test stand-in for a Solo reader on the USB cable (not the real device): [plug] lists a device
 * with the Solo's vendor and product ids and one interface of bulk IN and OUT endpoints in
 * Robolectric's UsbManager; what the app writes to the OUT endpoint goes to the [SoloReaderStandIn]
 * and its answer comes back on the IN endpoint. Tests use it with
 * `@Config(shadows = [SoloUsbCable::class])`.
 */
@Implements(UsbDeviceConnection::class)
class SoloUsbCable : ShadowUsbDeviceConnection() {

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        val frame = buffer.copyOfRange(offset, offset + length)
        val text = String(frame, Charsets.US_ASCII)
        // The USB mode toggle comes as plain text, unframed, and gets no answer.
        if (text.startsWith("TOGGLE_USB:")) reader?.textCommands?.add(text)
        else reader?.let { writeIncomingData(it.answerFrame(frame)) }
        return if (reader == null) -1 else length
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)

    companion object {
        /** The reader on the cable; null when unplugged. */
        @Volatile
        var reader: SoloReaderStandIn? = null

        fun plug(context: Context, solo: SoloReaderStandIn): UsbDevice {
            reader = solo
            val input = endpoint(UsbConstants.USB_DIR_IN)
            val output = endpoint(UsbConstants.USB_DIR_OUT)
            val usbInterface = mock(UsbInterface::class.java)
            doReturn(2).`when`(usbInterface).endpointCount
            doReturn(input).`when`(usbInterface).getEndpoint(0)
            doReturn(output).`when`(usbInterface).getEndpoint(1)
            val device = mock(UsbDevice::class.java)
            doReturn("/dev/bus/usb/001/002").`when`(device).deviceName
            doReturn("Solo").`when`(device).productName
            doReturn(13403).`when`(device).vendorId
            doReturn(2).`when`(device).productId
            doReturn(1).`when`(device).interfaceCount
            doReturn(usbInterface).`when`(device).getInterface(0)
            shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
            return device
        }

        private fun endpoint(direction: Int): UsbEndpoint = mock(UsbEndpoint::class.java).also {
            doReturn(UsbConstants.USB_ENDPOINT_XFER_BULK).`when`(it).type
            doReturn(direction).`when`(it).direction
        }
    }
}
