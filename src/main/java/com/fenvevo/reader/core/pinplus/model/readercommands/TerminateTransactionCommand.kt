/*
 * Builds the hex command that ends the current transaction: a length prefix followed by three
 * fixed bytes. It is returned as a string rather than bytes, and no response callback is
 * registered.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.util.Utils
import com.fenvevo.reader.core.utils.HexUtils

/**
 * TerminateTransaction
 * Terminate the current transaction
 */
class TerminateTransactionCommand :
  BaseReaderCommand(ReaderCommandType.TerminateTransaction, null) {

  private fun calculateLength(): String {
    val lengthBytesArray = Utils.getBlockLengthBytes(2)
    return HexUtils.bsToString(lengthBytesArray, false)
  }

  /**
   * The length prefix must be appended first, before the fixed bytes.
   */
  fun generateCommand(): String {
    val commandArray = StringBuilder()
    commandArray.append(calculateLength())

    commandArray.append("FF")
    commandArray.append("90") // PLINE
    commandArray.append("01") // R1

    return commandArray.toString()
  }
}
