package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.reader.core.pinplus.transport.TransportListener

/** A transport listener that hands the transport's news to a replaceable [callback]; data is ignored. */
class UsbTransportListenerStub : TransportListener {
    interface UsbTransportCallback {
        fun onTransportReady()
        fun onError()
        fun onMessageSent()
    }

    @Volatile
    var callback: UsbTransportCallback? = null

    override fun onTransportReady() {
        callback?.onTransportReady()
    }

    override fun onDataReceived(data: ByteArray) = Unit

    override fun onMessageSent() {
        callback?.onMessageSent()
    }

    override fun onError() {
        callback?.onError()
    }
}
