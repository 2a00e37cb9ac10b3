package com.fenvevo.txresult.api.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * currency: ISO 4217 code. A negative total is cash given back (a refund).
 */
@Parcelize
data class TransactionSuccessScreenData(
    val totalAmount: BigDecimal,
    val currency: String,
    val additionalTransactionDetails: AdditionalTransactionDetails,
    val transactionMetaData: TransactionMetaData,
    val useScreenTimeout: Boolean,
) : Parcelable
