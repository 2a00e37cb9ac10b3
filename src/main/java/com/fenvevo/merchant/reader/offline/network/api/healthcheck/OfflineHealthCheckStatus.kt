package com.fenvevo.merchant.reader.offline.network.api.healthcheck

/**
 * Healthy is a singleton object, so isHealthy() can compare it with ==.
 */
sealed interface OfflineHealthCheckStatus {

    /**
     * The backend health check did not report a problem
     */
    data object Healthy : OfflineHealthCheckStatus

    /**
     * The backend health check reported a problem
     * @param errorMessage reason for this healthcheck failure
     */
    data class Unhealthy(
        val errorMessage: String?,
    ) : OfflineHealthCheckStatus
}
