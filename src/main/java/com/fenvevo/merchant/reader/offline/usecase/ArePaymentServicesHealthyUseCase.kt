package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.offline.network.api.healthcheck.OfflineHealthCheckRepository
import com.fenvevo.merchant.reader.offline.network.api.healthcheck.OfflineHealthCheckStatus
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Use case to check if payment services (card reader service/cloud payment services) are healthy.
 */
internal class ArePaymentServicesHealthyUseCase @Inject constructor(
    private val healthCheckRepository: OfflineHealthCheckRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val cardReaderProperties: CardReaderPropertiesContract,
) {
    /**
     * Returns `true` for readers other than SoloLite. For SoloLite readers the payment
     * backend health is checked and `false` is returned if it is unhealthy.
     */
    suspend operator fun invoke(): Boolean = withContext(dispatcherProvider.io) {
        // Only SoloLite readers depend on the backend check; every other reader counts as healthy
        // without a network call.
        if (!cardReaderProperties.isSoloLiteCardReader) {
            return@withContext true
        } else {
            val healthCheckResult = healthCheckRepository.checkSumUpPaymentBackendHealth()

            // The when has no else branch and yields the result, so every status subtype must be
            // handled here.
            when (healthCheckResult) {
                is OfflineHealthCheckStatus.Healthy -> true
                is OfflineHealthCheckStatus.Unhealthy -> {
                    // An unhealthy status is logged, not thrown, so callers only see false.
                    Log.w("ArePaymentServicesHealthyUseCase", "Payment services are unhealthy: ${healthCheckResult.errorMessage}")
                    false
                }
            }
        }
    }
}
