package com.fenvevo.receipt.contract.dagger

/**
 * The dependencies the receipt QR screens take from the reader's graph (none are named yet).
 */
interface ReceiptQrComponent
