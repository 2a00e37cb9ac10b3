/*
 * Thin use cases over SoloHybridUpdatesRepository, one for each of its three methods, so the
 * polling status read, the status write and the feature check can be injected separately. Each one
 * only delegates.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.useCase

import com.fenvevo.merchant.reader.hybridFwUpdate.SoloHybridUpdatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSoloHybridPollingStatusUseCase @Inject constructor(private val repository: SoloHybridUpdatesRepository) {
    operator fun invoke(): Flow<Boolean> = repository.getPollingResultStatus()
}

class SetSoloHybridPollingStatusUseCase @Inject constructor(private val repository: SoloHybridUpdatesRepository) {
    suspend operator fun invoke(status: Boolean) = repository.setPollingResultStatus(status)
}

class IsSoloFwHybridFeatureEnabledUseCase @Inject constructor(private val repository: SoloHybridUpdatesRepository) {
    operator fun invoke(): Boolean = repository.isSoloHybridFeatureEnabled()
}
