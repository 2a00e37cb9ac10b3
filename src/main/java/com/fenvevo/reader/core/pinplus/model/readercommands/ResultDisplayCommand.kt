/*
 * Encodes a five-byte request telling the terminal to show an approved or declined result, then
 * wraps it with SecppUtils.assembleUnprotectedMessage. The finished message is built once in init
 * and exposed as bytes.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.util.SecppUtils
import java.io.ByteArrayOutputStream

/**
 * Makes the terminal display the result of a transaction, approved or declined.
 */
class ResultDisplayCommand(
  approved: Boolean,
  sessionTimeout: Byte,
  callback: OnReaderResponse
) : BaseReaderCommand(
  ReaderCommandType.ResultDisplay,
  callback
) {
  companion object {
    const val TRANSPORT_COMMAND_TIMEOUT_MILLIS = 3000
    const val SECPP_COMMAND_TIMEOUT = 3.toByte()
    private const val MILLIS_IN_A_SECOND = 1000
    private const val RESULT_DISPLAY_MID: Byte = 1
    private const val RESULT_DISPLAY_CID: Byte = 10
    private const val NO_CARD_CHECK: Byte = 0 // Highest significant bit is 0 (card check off)
    /**
     * 195 and 199 exceed Byte's range, so toByte() wraps them negative;
     * ByteArrayOutputStream.write keeps only the low eight bits, so they still go out as 0xC3 and
     * 0xC7.
     */
    private const val TXT_REF_TAG_APPROVED: Byte = 195.toByte()
    private const val TXT_REF_TAG_DECLINED: Byte = 199.toByte()
  }

  val bytes: ByteArray

  init {
    // approved picks which text reference byte the terminal is asked to show.
    val txtRef = if (approved) TXT_REF_TAG_APPROVED else TXT_REF_TAG_DECLINED
    val output = ByteArrayOutputStream()
    output.write(RESULT_DISPLAY_MID.toInt()) // MID
    output.write(RESULT_DISPLAY_CID.toInt()) // CID
    output.write(txtRef.toInt()) // TxtRef
    output.write(NO_CARD_CHECK.toInt()) // Remove card check
    // sessionTimeout is copied unchanged as the last byte.
    output.write(sessionTimeout.toInt()) // Timeout
    bytes = SecppUtils.assembleUnprotectedMessage(output.toByteArray())
  }

}
