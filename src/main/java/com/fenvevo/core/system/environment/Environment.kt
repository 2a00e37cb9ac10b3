/*
 * Holds the base URLs and one gRPC security flag of a single environment. Because it is a data
 * class, two environments with equal values compare equal and can be copied with changes. It meets
 * CurrentEnvInfo through its name and can be written as a serialized object. The Url-suffixed
 * properties at the end are read-only aliases that return the same strings as their fields.
 */
package com.fenvevo.core.system.environment

import java.io.Serializable

/**
 * Base URLs of one environment. Serializable, since custom environments are read back with
 * ObjectInputStream from cacheDir/custom_environments.
 */
data class Environment(
    override val name: String,
    val api: String,
    val hardwareMobileEdge: String,
    val dashboard: String,
    val shop: String,
    val fleetBaseUrl: String,
    val card: String,
    val imageSearch: String,
    val grpcConnectionSecure: Boolean,
    val apiGateway: String,
    val websocketGateway: String,
    val salesforceGateway: String,
    val paymentsRegistry: String,
    val referrals: String,
    val receipts: String,
    val autoReceipts: String,
    val marketPlace: String,
    val onlineStoreAdmin: String,
    val fleet: String,
    val payouts: String,
    val otelCollector: String,
    val auth: String,
    val paypal: String,
    val websiteBackend: String,
    val payoutReports: String,
    val payoutSettingsEdge: String,
    val billingSubscriptionsApi: String,
    val customerDirectoryApi: String,
    val soloEdge: String,
    val hi: String,
    val permissionsAdminInternalUrl: String,
    val messaging: String,
    val metamorphosis: String,
    val orderAndPay: String,
    val imageService: String,
    val salesReceipts: String,
) : CurrentEnvInfo, Serializable {
    /**
     * These getters have no backing fields, so they take no part in equals, hashCode, copy or
     * serialization, and changing api changes apiUrl with it.
     */
    val apiUrl: String get() = api
    val hardwareUrl: String get() = hardwareMobileEdge
    val dashboardUrl: String get() = dashboard
    val shopUrl: String get() = shop
    val apiGatewayUrl: String get() = apiGateway
    val receiptsUrl: String get() = receipts
    val otelCollectorUrl: String get() = otelCollector
    val authUrl: String get() = auth
}
