/*
 * The input of every limit check: the stored offline transactions and the new amount.
 */
package com.fenvevo.merchant.reader.offline.limits.domain.model

import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import java.math.BigDecimal

data class OfflineTransactionData(
    val transactions: List<SumUpOfflineTransactionModel>,
    val amount: BigDecimal,
)
