/*
 * Contract for the reader's self-downloaded firmware update. It starts the journey, exposes the
 * update events and polling result as flows, checks update status, sends the delegated token and
 * starts installation. The status, token and install calls return Result, so failures arrive as
 * values rather than being thrown.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate

import com.fenvevo.merchant.reader.controllers.usecase.model.SoloDelegatedTokenRequestModel
import com.fenvevo.merchant.reader.controllers.usecase.model.SoloSwuEndpointStatus
import com.fenvevo.merchant.reader.hybridFwUpdate.model.SoloHybridEvent
import kotlinx.coroutines.flow.Flow

/** The Solo's firmware update, downloaded by the reader itself ("hybrid") and installed on request. */
interface SoloFwUpdateControllerApi {
    suspend fun handleSoloHybridUpdateJourney()
    fun getHybridUpdateEvents(): Flow<SoloHybridEvent>
    suspend fun getSoloFirmwareUpdateStatus(): Result<SoloSwuEndpointStatus>
    suspend fun sendSoloDelegatedToken(request: SoloDelegatedTokenRequestModel): Result<Boolean>
    suspend fun startInstallation(): Result<Boolean>
    suspend fun handlePollingResult(isReadyToInstall: Boolean)
    fun observePollingResult(): Flow<Boolean>
    suspend fun resetPollingStatus()
    fun isSoloHybridUpdatePossible(): Boolean
    fun stopPollingForUpdateStatus()
}
