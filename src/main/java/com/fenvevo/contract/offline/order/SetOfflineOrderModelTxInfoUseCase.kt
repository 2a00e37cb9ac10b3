/*
 * Declares a use case, called like a function, that takes one value holding the outcome details of
 * an offline card transaction.
 */
package com.fenvevo.contract.offline.order

import java.math.BigDecimal

interface SetOfflineOrderModelTxInfoUseCase {
    operator fun invoke(offlineOrderTxInfo: OfflineOrderTxInfo)

    /**
     * Only isTxApproved is required; every other field may be null.
     */
    data class OfflineOrderTxInfo(
        val merchantCode: String?,
        val isTxApproved: Boolean,
        val cardScheme: String?,
        val installments: Int?,
        val lastFourCardDigits: String?,
        val tipAmount: BigDecimal?,
        val affiliateForeignTransactionId: String?
    )
}
