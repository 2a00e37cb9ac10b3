package com.fenvevo.receipts.core.network.model

/**
 * Download links of a transaction's receipt, keyed by format (e.g. "pdf", "png").
 */
data class ReceiptURLsResponseApiModel(val receiptUrls: Map<String, String>? = null)
