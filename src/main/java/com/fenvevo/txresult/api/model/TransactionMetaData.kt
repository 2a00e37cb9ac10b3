package com.fenvevo.txresult.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * transactionReceiptUrls: the receipt's download links by format, as the receipts service gives them.
 */
@Parcelize
data class TransactionMetaData(
    val transactionCode: String,
    val transactionReceiptUrls: Map<String, String>,
) : Parcelable
