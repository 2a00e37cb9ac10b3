package com.fenvevo.merchant.reader.hybridFwUpdate

import kotlinx.coroutines.flow.Flow

/** Whether polling found an update ready to install, and whether the hybrid update applies at all. */
interface SoloHybridUpdatesRepository {
    fun getPollingResultStatus(): Flow<Boolean>
    suspend fun setPollingResultStatus(status: Boolean)
    fun isSoloHybridFeatureEnabled(): Boolean
}
