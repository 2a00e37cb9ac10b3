package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.util.InputStreamUtil
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloPrinterResponseListener
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import com.fenvevo.reader.core.utils.HexUtils
import java.io.ByteArrayInputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PrintWithSoloPrinterUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
) {

    /**
     * Read at every block and must be positive: with 0, no bytes advance and non-empty data never
     * reaches its last block.
     */
    var maxBlockSize = MAX_BLOCK_SIZE

    private var bytesTransmitted = 0
    private var receiptDataLength = 0
    private var byteInputStream: ByteArrayInputStream? = null

    private var cardReader: PinPlusReaderDevice? = null

    private val cardReaderUnavailable =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.CARD_READER_UNAVAILABLE)
    private val timeoutError =
        SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.TIMEOUT_ERROR)
    /**
     * Serializes prints, because the block counters, stream and listener live on the instance and
     * one print at a time may use them.
     */
    private val lock = Mutex()

    suspend operator fun invoke(receiptData: ByteArray): SoloPrinterResult {
        val result = getIsSoloPrinterConnectedUseCase()
        if (result is SoloPrinterResult.Error) {
            Log.v("Solo printer not available!")
            return SoloPrinterResult.Error(errorCode = result.errorCode)
        }

        val device = readerCoreManager.device as? PinPlusReaderDevice
        if (device == null) {
            Log.v("Device is null")
            return cardReaderUnavailable
        }

        // The timeout cancels the suspended print, which removes the listener and resets the
        // counters, and the caller gets timeoutError.
        return withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
            lock.withLock {
                // Set under the lock: the print before this one clears it when it ends.
                cardReader = device
                handleSoloPrinting(receiptData)
            }
        } ?: timeoutError
    }

    /**
     * SoloPrinting protocol follows a block chaining approach.
     * By default the block size is 3000 bytes; it can be changed through [maxBlockSize].
     *
     * The entirety of the Receipt data is then blocked into multiple transactions in the following manner:
     *
     * 1. If the transmitting ByteArray is <= BlockSize, the transmission is done in only 1 block
     *    and the flag LastBlock is set to true to indicate that the block transmitted is already the last.
     * 2. If the transmitting ByteArray is > BlockSize then, it is split within multiple blocks
     * 3. For the first block the IsFirstBlock flag is set to true and is set to false for all
     *    subsequent blocks.
     * 4. The last block has the IsLastBlock flag set to true
     *
     * @param receiptData  The ByteArray that contains the receipt data to be printed.
     * @return The result reported by the onSoloPrinterResult() callback once the last block was handled
     */
    private suspend fun handleSoloPrinting(receiptData: ByteArray) =
        suspendCancellableCoroutine<SoloPrinterResult> { continuation ->
            val listener = object : SoloPrinterResponseListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    Log.v("onSoloPrinterResult called with: soloPrinterResult = $soloPrinterResult")

                    val result = when (soloPrinterResult) {
                        is SoloPrinterResult.Success -> {
                            // Each Success for a non-final block sends the next block; the
                            // coroutine resumes only after the final block succeeds or any block
                            // fails.
                            if (bytesTransmitted < receiptDataLength) {
                                // transmit the next pay load
                                transmitReceiptData(false, this)
                                null
                            } else {
                                soloPrinterResult
                            }
                        }

                        is SoloPrinterResult.Error -> soloPrinterResult
                    }

                    if (result != null) {
                        resumeAndRemoveListener(result, continuation)
                    }
                }
            }

            // The stream and length must be set before the first transmit, which reads them.
            byteInputStream = ByteArrayInputStream(receiptData)

            receiptDataLength = receiptData.size
            // transmit the first payload
            transmitReceiptData(true, listener)

            // Runs on any cancellation, including the timeout above, so the reader never keeps a
            // stale listener.
            continuation.invokeOnCancellation {
                tearDown()
            }
        }

    private fun resumeAndRemoveListener(
        soloPrinterResult: SoloPrinterResult,
        continuation: CancellableContinuation<SoloPrinterResult>,
    ) {
        Log.v("resuming and removing listener")
        // Torn down before resuming: once resumed, the next print may take the lock and set up
        // its own listener, which a later tearDown would remove. If the continuation was already
        // cancelled, this handler runs instead of delivering the result; tearDown only clears
        // state, so running it twice is harmless.
        tearDown()
        continuation.resume(soloPrinterResult) {
            Log.v("isSoloPrinterConnected() coroutine cancelled ... removing listener")
            tearDown()
        }
    }

    private fun tearDown() {
        cardReader?.removeSoloPrinterResponseListener()
        receiptDataLength = 0
        bytesTransmitted = 0
        byteInputStream = null
        cardReader = null
    }

    private fun transmitReceiptData(
        isFirstBlock: Boolean,
        listener: SoloPrinterResponseListener,
    ) {
        Log.v("transmitReceiptData called: isFirstTransmission = $isFirstBlock")

        if (cardReader == null) {
            Log.e("CardReader device not set! terminating sendReceiptBinary")
            return
        }

        // Example: 7000 bytes in 3000-byte blocks go as 3000, 3000, 1000. Empty data goes as one
        // 0-byte block marked first and last.
        var lengthOfBinaryToTransfer: Int = maxBlockSize
        if (bytesTransmitted + lengthOfBinaryToTransfer > receiptDataLength) {
            lengthOfBinaryToTransfer = receiptDataLength - bytesTransmitted
        }
        // Counted before sending, so the Success check sees the in-flight block as already
        // transmitted.
        bytesTransmitted += lengthOfBinaryToTransfer
        val isLastBlock = bytesTransmitted >= receiptDataLength
        val pRequestAPDUBuffer =
            InputStreamUtil.getBytesFromInputStream(byteInputStream, lengthOfBinaryToTransfer)

        cardReader?.transferReceiptData(
            receiptDataLength,
            pRequestAPDUBuffer,
            isFirstBlock,
            isLastBlock,
            listener,
        )

        Log.v("Transmitting bytes: " + HexUtils.bsToString(pRequestAPDUBuffer) + "}")
        Log.v("Transmitting $bytesTransmitted bytes of $receiptDataLength")
    }

    private companion object {
        // Default BlockSize for the Solo Printer is 3000 bytes
        @Deprecated("")
        const val MAX_BLOCK_SIZE = 3000

        /**
         * 20 seconds for the whole print, including waiting for the lock.
         */
        private const val SOLO_PRINTER_TIMEOUT = 20_000L
    }
}
