/*
 * Carries the approved and failed offline transaction counts plus the approved amount total.
 */
package com.fenvevo.merchant.reader.offline.usecase.helper

import java.math.BigDecimal

data class AggregatedOfflineTransactions(
    val approvedCount: Int,
    val failedCount: Int,
    val totalApprovedAmount: BigDecimal
)
