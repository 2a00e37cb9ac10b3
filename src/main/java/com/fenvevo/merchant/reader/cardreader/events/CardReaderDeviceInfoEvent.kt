package com.fenvevo.merchant.reader.cardreader.events

/** Posted sticky when the reader answered a device info request; the info is on the device. */
class CardReaderDeviceInfoEvent
