/*
 * Hands back the offline transaction limits by delegating each call straight to the injected
 * limits data source.
 */
package com.fenvevo.merchant.reader.offline.limits.domain.usecase

import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineLimitsDataSource
import javax.inject.Inject

class GetOfflineLimitsUseCase @Inject constructor(private val offlineLimitsDataSource: OfflineLimitsDataSource) {
    operator fun invoke() = offlineLimitsDataSource.getOfflineTxLimits()
}
