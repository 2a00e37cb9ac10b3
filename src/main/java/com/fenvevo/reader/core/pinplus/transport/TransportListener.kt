package com.fenvevo.reader.core.pinplus.transport

/** What a transport reports: open, a whole frame received, a frame sent, or broken. */
interface TransportListener {
    fun onTransportReady()
    fun onDataReceived(data: ByteArray)
    fun onMessageSent()
    fun onError()
}
