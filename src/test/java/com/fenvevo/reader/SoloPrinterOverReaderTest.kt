package com.fenvevo.reader

import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultMapper
import com.fenvevo.reader.core.pinplus.model.TransferCommandResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand.TransferAction
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.stubs.SoloReaderStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Solo printer's device half: transfer commands to the reader and their answers mapped to results. */
@RunWith(RobolectricTestRunner::class)
class SoloPrinterOverReaderTest {
    private val reader = SoloReaderStandIn()

    private fun send(action: TransferAction): TransferCommandResponse {
        val command = TransferCommand(action, OnReaderResponse { })
        val answer = reader.answer(HexUtils.stringToBytes(command.generatePayload()!!))
        return TransferCommandResponse(action, ReaderResponse(answer, null))
    }

    @Test
    fun receiptIsPrintedInBlocksAfterTheStatusCheck() {
        val status = send(TransferAction.GetSoloPrinterStatus)
        assertEquals(SoloPrinterResult.Success("OK"),
            SoloPrinterResultMapper.getSoloPrinterStatusResult(status.secppStatusCode, status.soloPrinterStatusCode))

        val receipt = "Coffee 2.50\n".toByteArray() + ByteArray(300) { 0x20 }
        val blocks = receipt.toList().chunked(128).map { it.toByteArray() }
        val results = blocks.mapIndexed { i, block ->
            val r = send(TransferAction.PrintReceipt(receipt.size, block, i == 0, i == blocks.lastIndex))
            SoloPrinterResultMapper.getSoloPrinterPrintingStatusResult(r.secppStatusCode, r.soloPrintingStatusCode)
        }
        assertEquals(List(3) { SoloPrinterResult.Success("OK") }, results)
        assertArrayEquals(receipt, reader.printed.toByteArray())
    }

    @Test
    fun offlinePrinterIsNotAvailableAndFailsToPrint() {
        reader.printerOnline = false
        val status = send(TransferAction.GetSoloPrinterStatus)
        assertEquals(SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE,
            (SoloPrinterResultMapper.getSoloPrinterStatusResult(status.secppStatusCode, status.soloPrinterStatusCode)
                as SoloPrinterResult.Error).errorCode)
        val print = send(TransferAction.PrintReceipt(1, byteArrayOf(0x41), true, true))
        assertEquals(SoloPrinterResult.Error("UNKNOWN", SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT),
            SoloPrinterResultMapper.getSoloPrinterPrintingStatusResult(print.secppStatusCode, print.soloPrintingStatusCode))
    }
}
