package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.RemoteFeatureConfiguration
import javax.inject.Inject

/**
 * Plain stand-in for the remote configuration service: there is no server, so a fetch has nothing
 * to bring and succeeds at once; every flag reads as unset (false, empty, no configuration).
 */
class RemoteConfigurationStub @Inject constructor() : RemoteConfig {
    override var notifier: RemoteConfig.Notifier? = null
    private var lastFetchTimeMillis = 0L

    override fun fetch(cacheExpirationSeconds: Long) {
        notifier?.onConfigUpdateLoading()
        lastFetchTimeMillis = System.currentTimeMillis()
        notifier?.onConfigUpdateSuccess()
    }

    override fun boolForIdentifier(identifier: String): Boolean = false

    override fun cachedStringForIdentifier(identifier: String): String = ""

    override fun lastSuccessfulFetchTimeMillis(): Long = lastFetchTimeMillis

    override fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? = null
}
