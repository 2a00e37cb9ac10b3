/*
 * Declares a use case that returns device properties, which hold optional app info, which in turn
 * holds optional host app properties.
 */
package com.fenvevo.contract.offline.reader

interface GetOfflineDeviceInformationUseCaseContract {
    operator fun invoke(): OfflineDeviceProperties

    /**
     * appInfo defaults to null, so this can be built from the five required strings alone.
     */
    data class OfflineDeviceProperties(
        val deviceId: String,
        val deviceModel: String,
        val appVersionName: String,
        val systemName: String,
        val systemVersion: String,
        val appInfo: OfflineAppInfo? = null
    )

    data class OfflineAppInfo(
        val id: String,
        val version: String,
        val versionName: String,
        val hostApp: HostAppProperties?
    )

    /**
     * Only targetSdkVersion may be null here.
     */
    data class HostAppProperties(
        val id: String,
        val version: String,
        val targetSdkVersion: String?,
        val withGoogleLocationServices: Boolean
    )
}
