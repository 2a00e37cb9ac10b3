/*
 * Asks the offline backend for its health status, passing the user's business country code and the
 * card reader info, and turns the reply into a Healthy or Unhealthy result. The suspend check
 * writes each result into one shared field. The non-suspending isHealthy only reads that field, so
 * it reflects the latest completed check.
 */
package com.fenvevo.merchant.reader.offline.network.api.healthcheck

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ServerException
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineHealthCheckResponseApiModel
import com.fenvevo.merchant.reader.offline.network.providers.OfflineApiProvider
import com.fenvevo.merchant.reader.offline.providers.CardReaderInfoProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class OfflineHealthCheckRepositoryImpl @Inject constructor(
    private val api: OfflineApiProvider,
    private val identityContract: IdentityContract,
    private val cardReaderInfoProvider: CardReaderInfoProvider,
) : OfflineHealthCheckRepository {

    /**
     * The field is written by the suspend check and read by isHealthy, possibly on other threads,
     * and volatile makes the latest write visible to readers. It starts as Healthy, so isHealthy
     * returns true before any check has finished.
     */
    @Volatile
    private var isLastStatusHealthy: OfflineHealthCheckStatus = OfflineHealthCheckStatus.Healthy

    private fun updateAndReturnStatus(status: OfflineHealthCheckStatus): OfflineHealthCheckStatus {
        isLastStatusHealthy = status
        return status
    }

    /**
     * Only a ServerException or an ON response status gives Unhealthy. Cancellation is rethrown;
     * any other exception, such as a network failure, counts as Healthy. Every path that returns
     * stores its result first.
     */
    override suspend fun checkSumUpPaymentBackendHealth(): OfflineHealthCheckStatus {
        return try {
            // A missing business country code does not stop the request; an empty string is sent
            // instead.
            api().offlineHealthcheck(
                identityContract.getUserDetails().businessCountryCode ?: "",
                cardReaderInfoProvider.invoke(),
            ).let {
                // The when is exhaustive over the two response statuses, so a new status value
                // would stop it compiling.
                when (it.status) {
                    OfflineHealthCheckResponseApiModel.Status.ON -> {
                        OfflineHealthCheckStatus.Unhealthy("The SumUp backend services are currently unavailable")
                    }
                    OfflineHealthCheckResponseApiModel.Status.OFF -> {
                        OfflineHealthCheckStatus.Healthy
                    }
                }.also { result -> isLastStatusHealthy = result }
            }
        } catch (e: ServerException) {
            updateAndReturnStatus(OfflineHealthCheckStatus.Unhealthy(e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            updateAndReturnStatus(OfflineHealthCheckStatus.Healthy)
        }
    }

    override fun isHealthy(): Boolean {
        return isLastStatusHealthy == OfflineHealthCheckStatus.Healthy
    }
}
