package com.fenvevo.reader.core.model

import javax.inject.Inject

/** A frame the card reader answered with, or the error that stood in for it. */
class ReaderResponse @Inject constructor(val bytes: ByteArray, val readerError: CardReaderError?)
