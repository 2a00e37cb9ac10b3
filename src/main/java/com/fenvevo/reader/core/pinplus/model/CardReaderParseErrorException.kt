package com.fenvevo.reader.core.pinplus.model

/** A frame from the card reader that cannot be parsed; [bytes] is the frame as received. */
class CardReaderParseErrorException(message: String, val bytes: ByteArray) : Exception(message)
