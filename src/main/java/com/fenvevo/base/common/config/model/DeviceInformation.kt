package com.fenvevo.base.common.config.model

/**
 * Facts about the app build and the device, sent in request headers and observability context.
 */
data class DeviceInformation(
    val appVersionName: String,
    val appVersionCode: Int,
    val bundleIdentifier: String,
    val systemName: String,
    val systemVersion: String,
    val deviceId: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val preferredAbi: String?,
    val userDefinedDeviceName: String,
    val languageCode: String,
)
