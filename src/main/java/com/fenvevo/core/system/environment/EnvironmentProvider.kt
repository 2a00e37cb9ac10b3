/*
 * Resolves environment names to Environment objects and keeps the current one observable. Names
 * come from EnvironmentStorage, and EnvironmentNameFlow maps them through getEnvironment.
 * getEnvironment prefers a map deserialized from a cache file and otherwise builds each field from
 * EndpointEnvironmentURLResolver. The StateFlow is created on first access, collects eagerly on an
 * IO scope, and is seeded by reading the stored name synchronously. setEnvironment only writes the
 * new name to storage, and the StateFlow receives the change through the storage flow.
 */
package com.fenvevo.core.system.environment

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.config.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

open class EnvironmentProvider
    @Inject
    constructor(
        private val context: Context,
        internal val configProvider: ConfigProvider,
        private val environmentStorage: EnvironmentStorage,
    ) : EnvironmentHandler {
        // SupervisorJob stops a failing write launched by setEnvironment from cancelling the scope
        // that also runs the shared state flow.
        private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Deferred so that subscribing to storage and the blocking read of savedEnvironment happen
        // on first use of environmentUpdateFlow, not in the constructor; Eagerly keeps collecting
        // even with no subscribers.
        private val environmentUpdateFlowLazy =
            lazy {
                environmentStorage.environmentName
                    .let { upstream -> EnvironmentNameFlow(upstream, this) }
                    .stateIn(coroutineScope, SharingStarted.Eagerly, getEnvironment(savedEnvironment))
            }

        override val environmentUpdateFlow: StateFlow<Environment> by environmentUpdateFlowLazy

        // Every field is looked up in the resolver under its own key for this environment name,
        // plus one boolean setting that controls whether gRPC connections are secure.
        private fun createEnvironmentFromUrls(environmentKey: String): Environment {
            Log.d("createEnvironmentFromUrls: $environmentKey")
            val grpcConnectionSecure = getSettingForEnvironment(environmentKey, "grpc_connection_secure")
            return Environment(
                name = environmentKey,
                api = getUrl("api", this, environmentKey),
                hardwareMobileEdge = getUrl("hardware_mobile_edge", this, environmentKey),
                dashboard = getUrl("dashboard", this, environmentKey),
                shop = getUrl("shop", this, environmentKey),
                fleetBaseUrl = getUrl("fleet_base_url", this, environmentKey),
                card = getUrl("card", this, environmentKey),
                imageSearch = getUrl("image_search", this, environmentKey),
                grpcConnectionSecure = grpcConnectionSecure,
                apiGateway = getUrl("api_gateway", this, environmentKey),
                websocketGateway = getUrl("websocket_gateway", this, environmentKey),
                salesforceGateway = getUrl("salesforce_gateway", this, environmentKey),
                paymentsRegistry = getUrl("payments_registry", this, environmentKey),
                referrals = getUrl("referrals", this, environmentKey),
                receipts = getUrl("receipts", this, environmentKey),
                autoReceipts = getUrl("auto_receipts", this, environmentKey),
                marketPlace = getUrl("marketplace", this, environmentKey),
                onlineStoreAdmin = getUrl("online_store_admin", this, environmentKey),
                fleet = getUrl("fleet", this, environmentKey),
                payouts = getUrl("payout_settings", this, environmentKey),
                otelCollector = getUrl("otel_collector", this, environmentKey),
                auth = getUrl("auth", this, environmentKey),
                paypal = getUrl("paypal", this, environmentKey),
                websiteBackend = getUrl("website_backend", this, environmentKey),
                payoutReports = getUrl("payout_reports", this, environmentKey),
                payoutSettingsEdge = getUrl("payout_settings_edge", this, environmentKey),
                billingSubscriptionsApi = getUrl("billing_subscriptions_api", this, environmentKey),
                customerDirectoryApi = getUrl("customer_directory_api", this, environmentKey),
                soloEdge = getUrl("solo_edge", this, environmentKey),
                hi = getUrl("hi", this, environmentKey),
                permissionsAdminInternalUrl = getUrl("permissions_admin_internal_url", this, environmentKey),
                messaging = getUrl("messaging", this, environmentKey),
                metamorphosis = getUrl("metamorphosis", this, environmentKey),
                orderAndPay = getUrl("order_and_pay", this, environmentKey),
                imageService = getUrl("image_service", this, environmentKey),
                salesReceipts = getUrl("sales-receipt", this, environmentKey),
            )
        }

        // The argument order differs from getAPIUrlForEnvironment: the API key comes first here,
        // while that method takes the environment name first.
        private fun getUrl(
            apiType: String,
            provider: EnvironmentProvider,
            environmentKey: String,
        ): String = provider.getAPIUrlForEnvironment(environmentKey, apiType)

        private fun getAPIUrlForEnvironment(
            environmentName: String,
            apiName: String,
        ): String {
            Log.v("getAPIUrlForEnvironment() with $environmentName and $apiName")
            return EndpointEnvironmentURLResolver.getUrl(environmentName, apiName)
        }

        private fun getSettingForEnvironment(
            environmentName: String,
            settingName: String,
        ): Boolean = EndpointEnvironmentURLResolver.getSetting(environmentName, settingName)

        // Compares the current name case-insensitively under the root locale, so "Staging" maps to
        // STAGING; any name other than the three listed, including custom-map keys, maps to
        // CUSTOM.
        override fun environmentType(): EnvironmentType {
            return when (currentEnvironment.name.lowercase(Locale.ROOT)) {
                "production" -> EnvironmentType.PRODUCTION
                "staging" -> EnvironmentType.STAGING
                "theta" -> EnvironmentType.THETA
                else -> EnvironmentType.CUSTOM
            }
        }

        /**
         * @return the latest value of [environmentUpdateFlow], or the environment built from the
         * savedEnvironment if no value is available
         */
        @Deprecated("")
        final override val currentEnvironment: Environment
            get() = environmentUpdateFlow.value ?: getEnvironment(savedEnvironment)

        // Looks the URL up in the resolver under the "dashboard" key for the current name, without
        // consulting customEnvironments.
        override val shopBaseUrl: String
            get() = getAPIUrlForEnvironment(currentEnvironment.name, "dashboard")

        // The custom map wins when it holds the key; otherwise the Environment is built from the
        // resolver, so for example "staging" missing from the map yields a resolver-built
        // Environment named "staging".
        override fun getEnvironment(environmentKey: String): Environment {
            // The getter reads and deserializes the file on every access, so it is read once into
            // a local here, which also lets the null check smart-cast.
            val customEnvironments = customEnvironments
            return if (customEnvironments != null && customEnvironments.containsKey(environmentKey)) {
                customEnvironments[environmentKey]!!
            } else {
                createEnvironmentFromUrls(environmentKey)
            }
        }

        /**
         * @return the environment set on the [EnvironmentStorage] and
         * the [configProvider] default environment if the savedEnvironment is null
         */
        @Deprecated("")
        override val savedEnvironment: String
            get() = runBlocking {
                // runBlocking holds the calling thread until the data store's first emission, so
                // callers on the main thread wait for storage; later changes are not observed
                // here.
                return@runBlocking environmentStorage.environmentName.first()
            } ?: configProvider.defaultEnvironment

        override fun setEnvironment(environmentKey: String) {
            // Throws IllegalStateException before anything is logged or written when the config
            // forbids changes.
            check(configProvider.areEnvironmentChangesAllowed) { "Environment changes not allowed" }
            Log.d("Setting environment to: $environmentKey")
            // The write is not awaited, so the method returns before storage updates and
            // currentEnvironment can still report the old environment right afterward.
            coroutineScope.launch {
                environmentStorage.setEnvironmentName(environmentKey)
            }
        }

        // Returns null when the cache file is missing or when reading or casting fails; errors are
        // printed, not rethrown. The cast checks only that the object is a Map, so wrong key or
        // value types surface later, when entries are used.
        @Suppress("UNCHECKED_CAST")
        override val customEnvironments: Map<String, Environment>?
            get() {
                var oin: ObjectInputStream? = null
                var f: FileInputStream? = null
                val fileCustomEnvironments =
                    File(context.cacheDir, "custom_environments")
                if (!fileCustomEnvironments.exists()) return null
                try {
                    f = FileInputStream(fileCustomEnvironments.path)
                    oin = ObjectInputStream(f)
                    // The finally block still runs after this return, so both streams are closed
                    // on success as well as on failure.
                    return oin.readObject() as Map<String, Environment>
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Each close has its own try so that a failure closing one stream does not
                    // skip closing the other.
                    try {
                        f?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        oin?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }
    }
