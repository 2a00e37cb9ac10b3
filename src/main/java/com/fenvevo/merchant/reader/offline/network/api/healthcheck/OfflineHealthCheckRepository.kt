/*
 * Contract for probing the payment backend and reporting whether it is healthy.
 */
package com.fenvevo.merchant.reader.offline.network.api.healthcheck

interface OfflineHealthCheckRepository {
    suspend fun checkSumUpPaymentBackendHealth(): OfflineHealthCheckStatus
    fun isHealthy(): Boolean
}
