/*
 * Drives a card reader's hybrid firmware update and reports progress as SoloHybridEvent values on
 * one shared flow, which callers collect through getHybridUpdateEvents.
 * handleSoloHybridUpdateJourney reads the reader's update state behind a feature-flag gate and
 * picks the next step from it. From IDLE it fetches a delegated token, passes it to the reader and
 * starts background polling. Polling results come back through handlePollingResult, which checks
 * the battery before announcing readiness. startInstallation clears the stored polling flag,
 * installs, stops polling and later emits IDLE; failing to read state or fetch a token emits a
 * fallback-to-legacy event.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.controllers.usecase.model.SoloDelegatedTokenRequestModel
import com.fenvevo.merchant.reader.controllers.usecase.model.SoloSwuEndpointStatus
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetDeviceInfoUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetSoloFwUpdateStateUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.SendSoloDelegatedTokenUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.StartSoloFwInstallationUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.model.SoloHybridEvent
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.GetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.IsSoloFwHybridFeatureEnabledUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.SetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridPollingScheduler
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuEndpointInfo
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Suppress("TooManyFunctions")
class SoloFwUpdateController @Inject constructor(
    private val context: Context,
    private val sendSoloDelegatedTokenUseCase: SendSoloDelegatedTokenUseCase,
    private val startSoloFwInstallationUseCase: StartSoloFwInstallationUseCase,
    private val getSoloFwUpdateStateUseCase: GetSoloFwUpdateStateUseCase,
    private val fetchSoloHybridDelegatedTokenUseCase: FetchSoloHybridDelegatedTokenUseCase,
    private val soloHybridPollingScheduler: SoloHybridPollingScheduler,
    private val getSoloHybridPollingStatusUseCase: GetSoloHybridPollingStatusUseCase,
    private val setSoloHybridPollingStatusUseCase: SetSoloHybridPollingStatusUseCase,
    private val isSoloFwHybridFeatureEnabledUseCase: IsSoloFwHybridFeatureEnabledUseCase,
    private val getDeviceInfoUseCase: GetDeviceInfoUseCase,
) : SoloFwUpdateControllerApi {

    companion object {
        /**
         * Both checks compare with strictly greater, so a battery level of exactly 5 counts as too
         * low and 6 is the first level that passes.
         */
        const val MINIMUM_REQUIRED_BATTERY_LEVEL_TO_INSTALL_UPDATE = 5
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is dropped,
     * and emit suspends until every current collector takes it.
     */
    private val _soloHybridUpdateEvents = MutableSharedFlow<SoloHybridEvent>()

    private suspend fun emitEvent(event: SoloHybridEvent) {
        Log.v("emitEvent() called with: event = $event")
        _soloHybridUpdateEvents.emit(event)
    }

    private suspend fun fetchAndSendDelegatedToken() {
        Log.v("sendSoloDelegatedToken() called")
        // Only a token-fetch failure falls back to the legacy flow; a failed send to the reader is
        // just logged, emits no event and leaves polling unstarted.
        runCatching { fetchSoloHybridDelegatedTokenUseCase() }.onSuccess { response ->
            val request = SoloDelegatedTokenRequestModel(
                delegatedToken = response.accessToken,
                merchantId = response.merchantCode,
                countryCode = response.countryCode
            )
            // This goes through the feature-flag gate, so with the flag off the send fails with
            // FEATURE_UNAVAILABLE and only the log records it.
            sendSoloDelegatedToken(request).onSuccess {
                // Polling starts only after the reader accepted the token, and DOWNLOAD_STARTED
                // follows it.
                soloHybridPollingScheduler.startPolling(context)
                emitEvent(event = SoloHybridEvent.DOWNLOAD_STARTED)
            }.onFailure { Log.e("sendSoloDelegatedToken() failed with: $it") }
        }.onFailure {
            Log.e("fetchSoloFwUpdateStateUseCase() failed with: $it")
            emitEvent(event = SoloHybridEvent.FALL_BACK_TO_LEGACY_UPDATE_FLOW)
        }
    }

    private suspend fun isBatteryLevelSufficientToInstallUpdate(): Result<Boolean> {
        // Maps the reported battery level to a yes/no answer, e.g. 5 gives false and 6 gives true.
        return getDeviceInfoUseCase().map { deviceInfo ->
            deviceInfo.batteryLevel > MINIMUM_REQUIRED_BATTERY_LEVEL_TO_INSTALL_UPDATE
        }.onFailure {
            Log.e("Failed to get device info: $it")
            // Non-local return out of the inline onFailure lambda: the original error is only
            // logged, and callers get a generic exception in its place.
            return Result.failure(Exception("Failed to retrieve device info"))
        }
    }

    private suspend fun resetRebootingState() {
        // Wait a while to emit the IDLE state
        delay(5000)
        emitEvent(SoloHybridEvent.IDLE)
    }

    /**
     * Inline, so the block may call suspend functions when the caller is a suspend function; the
     * flag is read again on every call, not cached.
     */
    private inline fun <T> runIfSoloFwUpdateFeatureIsEnabled(block: () -> Result<T>): Result<T> {
        val isSoloFwUpdateFeatureEnabled = isSoloFwHybridFeatureEnabledUseCase()
        Log.v("isSoloFirmwareUpdateFeatureEnabled = [ $isSoloFwUpdateFeatureEnabled ]")

        return if (isSoloFwUpdateFeatureEnabled) {
            block()
        } else {
            Result.failure(
                SoloFwUpdateResult.Error(
                    errorCode = SoloFwUpdateResult.SoloFwUpdateResultErrorCode.FEATURE_UNAVAILABLE
                )
            )
        }
    }

    override fun getHybridUpdateEvents(): Flow<SoloHybridEvent> =
        _soloHybridUpdateEvents.asSharedFlow()

    override suspend fun getSoloFirmwareUpdateStatus(): Result<SoloSwuEndpointStatus> {
        Log.v("getSoloFirmwareUpdateStatus() called")

        return runIfSoloFwUpdateFeatureIsEnabled {
            getSoloFwUpdateStateUseCase()
        }
    }

    /**
     * A false result returns without emitting anything, and a failed battery check is only logged,
     * so the UI gets no event in either case.
     */
    override suspend fun handlePollingResult(isReadyToInstall: Boolean) {
        Log.v("handlePollingResult() called with: isReadyToInstall = $isReadyToInstall")

        if (!isReadyToInstall) {
            return
        }

        isBatteryLevelSufficientToInstallUpdate().fold(
            onSuccess = { isBatteryLevelSufficient ->
                Log.v("isBatteryLevelSufficient result = [ $isBatteryLevelSufficient ]")
                if (isBatteryLevelSufficient) {
                    emitEvent(SoloHybridEvent.READY_TO_INSTALL)
                } else {
                    emitEvent(SoloHybridEvent.BATTERY_LEVEL_TOO_LOW_TO_INSTALL)
                }
            },
            onFailure = {
                Log.e("Failed to check battery level: $it")
            }
        )
    }

    /**
     * Any failure of the gated status read, including the feature being off, ends in
     * FALL_BACK_TO_LEGACY_UPDATE_FLOW.
     */
    override suspend fun handleSoloHybridUpdateJourney() {
        Log.v("handleSoloHybridUpdateJourney() called")

        val updateStatus = getSoloFirmwareUpdateStatus()

        updateStatus
            .onFailure {
                Log.d("getSoloFirmwareUpdateStatus() failed with: $it")
                emitEvent(SoloHybridEvent.FALL_BACK_TO_LEGACY_UPDATE_FLOW)
            }.onSuccess { updateStatus ->
                Log.v("state: $updateStatus")
                when (updateStatus.endpointInfo) {
                    SwuEndpointInfo.UNKNOWN ->
                        emitEvent(SoloHybridEvent.FALL_BACK_TO_LEGACY_UPDATE_FLOW)

                    // Only an idle reader starts a new download.
                    SwuEndpointInfo.IDLE -> fetchAndSendDelegatedToken()

                    SwuEndpointInfo.READY_TO_INSTALL -> {
                        // Uses the battery level carried in the status itself, not a separate
                        // device-info query as handlePollingResult does.
                        if (updateStatus.batteryLevel > MINIMUM_REQUIRED_BATTERY_LEVEL_TO_INSTALL_UPDATE) {
                            emitEvent(SoloHybridEvent.READY_TO_INSTALL)
                        } else {
                            emitEvent(SoloHybridEvent.BATTERY_LEVEL_TOO_LOW_TO_INSTALL)
                        }
                    }

                    // Endpoint states not listed here emit nothing and leave the flow unchanged.
                    SwuEndpointInfo.DOWNLOADING ->
                        emitEvent(SoloHybridEvent.DOWNLOADING)

                    else -> {
                        // DO NOTHING
                    }
                }
            }
    }

    /**
     * Reflects only the feature flag, not the reader's state.
     */
    override fun isSoloHybridUpdatePossible(): Boolean = isSoloFwHybridFeatureEnabledUseCase()

    override fun observePollingResult(): Flow<Boolean> = getSoloHybridPollingStatusUseCase()

    /**
     * Writes false to the stored polling result, which observePollingResult callers then see.
     */
    override suspend fun resetPollingStatus() = setSoloHybridPollingStatusUseCase(status = false)

    override suspend fun sendSoloDelegatedToken(request: SoloDelegatedTokenRequestModel): Result<Boolean> {
        Log.v("sendSoloDelegatedToken() called")

        return runIfSoloFwUpdateFeatureIsEnabled {
            sendSoloDelegatedTokenUseCase(request)
        }
    }

    override suspend fun startInstallation(): Result<Boolean> {
        Log.v("startInstallation() called")
        // Reset polling status to default before start install update, preventing multiple update alert dialogs
        resetPollingStatus()

        // resetPollingStatus above runs before this gate, so the stored polling flag is cleared
        // even when the feature is off.
        return runIfSoloFwUpdateFeatureIsEnabled {
            // On success the order is REBOOTING_CARD_READER, stop polling, wait, then IDLE. On
            // failure polling keeps running and only a log line is written.
            startSoloFwInstallationUseCase().onSuccess {
                emitEvent(SoloHybridEvent.REBOOTING_CARD_READER)
                stopPollingForUpdateStatus()

                resetRebootingState()
            }.onFailure { Log.e("startInstallation() failed with: $it") }
        }
    }

    /**
     * Also called from startInstallation after a successful install request.
     */
    override fun stopPollingForUpdateStatus() = soloHybridPollingScheduler.stopPolling(context)
}
