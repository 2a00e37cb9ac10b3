package com.fenvevo.receipt.contract

/**
 * Whether the receipt of the current sale can be shown as a QR code.
 */
interface ReceiptQrCodeAvailableUseCase {
    operator fun invoke(): Boolean
}
