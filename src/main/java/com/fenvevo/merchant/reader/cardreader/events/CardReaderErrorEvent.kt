package com.fenvevo.merchant.reader.cardreader.events

import com.fenvevo.reader.core.model.CardReaderError

/** The reader failed to connect, was lost, or answered with a frame that cannot be read. */
class CardReaderErrorEvent(val error: CardReaderError)
