package com.fenvevo.merchant.reader.cardreader.events

import com.fenvevo.reader.core.Devices.CardReaderDevice

/** The reader's transport is open: [device] takes commands. */
class CardReaderReadyEvent(val device: CardReaderDevice)
