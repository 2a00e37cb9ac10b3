package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse

/** A command for the card reader and the callback its answer goes to. */
abstract class BaseReaderCommand(val type: ReaderCommandType, val callback: OnReaderResponse?)
