/*
 * Error categories carried by SoloPrinterResult.Error; SoloPrinterResultMapper sets five of these
 * nine entries.
 */
package com.fenvevo.reader.core.pinplus.model

enum class SoloPrinterResultErrorCode {
    TIMEOUT_ERROR,
    CARD_READER_UNAVAILABLE,
    PRINTER_NOT_AVAILABLE,
    PRINTER_COMMUNICATION_ERROR,
    PRINTER_FAILED_TO_PRINT,
    CARD_READER_ERROR,
    SOLO_PRINTER_FEATURE_DISABLED,
    INCOMPATIBLE_CARD_READER_SETUP,
    SOLO_FIRMWARE_NOT_SUPPORTED,
}
