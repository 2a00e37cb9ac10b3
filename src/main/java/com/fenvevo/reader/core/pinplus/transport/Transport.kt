package com.fenvevo.reader.core.pinplus.transport

/** A link to the card reader (USB cable or Bluetooth LE) that carries whole SecPP frames. */
interface Transport {
    fun sendData(data: ByteArray)
    fun close()
}
