/*
 * Creates the generated offline API clients, each pointed at the current environment's hardware
 * URL and sharing the injected OkHttp client.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.OfflineApi
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.OfflinePaymentApi
import javax.inject.Inject
import okhttp3.OkHttpClient

/** The offline endpoints live on the current environment's hardware mobile edge. */
class OfflineApiProvider @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * The environment is read on every invoke, so a client made after an environment switch uses
     * the new URL.
     */
    operator fun invoke() = OfflineApi(environmentHandler.currentEnvironment.hardwareUrl, okHttpClient)
}

class OfflinePaymentApiProvider @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Same base URL and HTTP client as OfflineApiProvider, for the payment endpoints.
     */
    operator fun invoke() = OfflinePaymentApi(environmentHandler.currentEnvironment.hardwareUrl, okHttpClient)
}
