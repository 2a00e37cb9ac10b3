package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.RemoteFeatureConfiguration
import javax.inject.Inject

/**
 * Plain stand-in for the remote configuration service: there is no server, so a fetch has nothing
 * to bring and succeeds at once; every flag reads as unset (false, empty, no configuration) unless it
 * is in [enabledFlags], which nothing in the app fills.
 */
class RemoteConfigurationStub @Inject constructor() : RemoteConfig {
    override var notifier: RemoteConfig.Notifier? = null
    private var lastFetchTimeMillis = 0L

    override fun fetch(cacheExpirationSeconds: Long) {
        notifier?.onConfigUpdateLoading()
        lastFetchTimeMillis = System.currentTimeMillis()
        notifier?.onConfigUpdateSuccess()
    }

    val enabledFlags: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    override fun boolForIdentifier(identifier: String): Boolean = identifier in enabledFlags

    override fun cachedStringForIdentifier(identifier: String): String = ""

    override fun lastSuccessfulFetchTimeMillis(): Long = lastFetchTimeMillis

    override fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? = null
}
