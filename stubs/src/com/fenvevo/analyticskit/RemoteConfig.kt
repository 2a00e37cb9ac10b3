// Stand-in for the SDK's analytics kit (not served by any registry): the remote-config members the
// tree calls. The service behind it is not rebuilt; the SDK binds RemoteConfigurationStub.
package com.fenvevo.analyticskit

interface RemoteConfig {
    var notifier: Notifier?

    fun fetch(cacheExpirationSeconds: Long)

    fun boolForIdentifier(identifier: String): Boolean

    fun cachedStringForIdentifier(identifier: String): String

    fun lastSuccessfulFetchTimeMillis(): Long

    fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration?

    interface Notifier {
        fun onConfigUpdateLoading()
        fun onConfigUpdateSuccess()
        fun onConfigUpdateFailed()
    }
}
