package com.fenvevo.merchant.reader

import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.helpers.FeatureInitializationHelper
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.SoloReaderStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Receipts printed on the printer of the Solo's stand, through the SDK's Solo printer. */
@RunWith(RobolectricTestRunner::class)
class SoloPrinterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reader = SoloReaderStandIn()
    /**
     * Incremented by the link's answer for each frame counted as a print block.
     */
    private var blocks = 0
    /**
     * The SDK is initialised when the test instance is built, so the link below can take its
     * managers.
     */
    private val sdk = SumUpState.run { init(app); graph() }
    private val link = SoloOverBluetooth(app, sdk) { frame ->
        if (frame[9].toInt() == 0x01) blocks++
        reader.answer(frame)
    }

    /** The SDK's Solo printer, with the remote printer flag [printerFeature]. */
    private fun controller(printerFeature: Boolean): SoloPrinterControllerApi {
        // Turning the flag off clears every enabled flag, not only the printer one.
        sdk.remoteConfig.enabledFlags.run { if (printerFeature) add(FeatureInitializationHelper.SOLO_PRINTER) else clear() }
        return sdk.soloPrinter
    }

    @Test
    fun receiptIsPrintedInBlocksOf3000Bytes() = runBlocking {
        link.connect()
        // The bytes cycle through 32..125, so the receipt is printable ASCII; 7000 of them split
        // into blocks of 3000, 3000 and 1000, which gives three blocks.
        val receipt = ByteArray(7000) { (it % 94 + 32).toByte() }

        val printer = controller(printerFeature = true)
        assertEquals(SoloPrinterResult.Success(), printer.isSoloPrinterConnected())
        assertEquals(SoloPrinterResult.Success(), printer.printWithSoloPrinter(receipt))

        assertEquals(3, blocks)
        assertArrayEquals(receipt, reader.printed.toByteArray())
    }

    @Test
    fun printerOfflineOrFeatureOffPrintsNothing() = runBlocking {
        link.connect()
        assertEquals(SoloPrinterResultErrorCode.SOLO_PRINTER_FEATURE_DISABLED,
            (controller(printerFeature = false).printWithSoloPrinter(byteArrayOf(0x41)) as SoloPrinterResult.Error).errorCode)
        reader.printerOnline = false
        assertEquals(SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE,
            (controller(printerFeature = true).printWithSoloPrinter(byteArrayOf(0x41)) as SoloPrinterResult.Error).errorCode)
        // Neither refused call sent any bytes to the printer.
        assertEquals(0, reader.printed.size())
    }
}
