package com.fenvevo.receipt.stub

import com.fenvevo.receipt.contract.ReceiptQrCodeAvailableUseCase
import javax.inject.Inject

/**
 * Agrees with StubReceiptQrCodeNavigator, which has no QR code screen to open.
 */
class StubReceiptQrCodeAvailableUseCase @Inject constructor() : ReceiptQrCodeAvailableUseCase {
    override fun invoke(): Boolean = false
}
