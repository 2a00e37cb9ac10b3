package com.fenvevo.reader.core.Devices

import com.fenvevo.reader.core.model.CardReaderError

/** What a reader device reports to its manager. */
interface CardReaderListener {
    fun onCardReaderReady(device: CardReaderDevice)
    fun onCardReaderDeviceInfo(device: CardReaderDevice)
    fun onCardReaderError(device: CardReaderDevice, error: CardReaderError)
}
