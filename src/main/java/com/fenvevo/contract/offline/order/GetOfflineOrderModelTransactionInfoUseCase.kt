/*
 * Use case invoked as instance() that returns an OfflineOrderModelTransactionInfo, which its type
 * declares non-null.
 */
package com.fenvevo.contract.offline.order

import com.fenvevo.contract.offline.models.OfflineOrderModelTransactionInfo

interface GetOfflineOrderModelTransactionInfoUseCase {
    operator fun invoke(): OfflineOrderModelTransactionInfo
}
