/*
 * Adds device and app identification headers to each request passing through. The values come from
 * the injected DeviceInformation, and the rebuilt request continues down the chain.
 */
package com.fenvevo.base.network.interceptor

import com.fenvevo.base.common.config.model.DeviceInformation
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor which sets device info headers
 */
class DeviceInformationHeadersInterceptor @Inject constructor(
    private val deviceInformation: DeviceInformation
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as RealInterceptorChain
        val original = interceptorChain.request()
        // addHeader appends rather than replaces, so a header already present is sent twice.
        // OkHttp throws IllegalArgumentException here if a value holds non-ASCII or control
        // characters.
        val requestBuilder = original.newBuilder()
            .addHeader("Accept-Language", deviceInformation.languageCode)
            .addHeader("x-sumup-device-id", deviceInformation.deviceId)
            .addHeader("x-sumup-device-model", deviceInformation.deviceModel)
            .addHeader("x-sumup-device-manufacturer", deviceInformation.deviceManufacturer)
            .addHeader("x-sumup-device-system-version", deviceInformation.systemVersion)
            .addHeader("x-sumup-device-system-name", deviceInformation.systemName)
            .addHeader("x-sumup-client-version", deviceInformation.appVersionName)
            .addHeader("x-sumup-client-build", deviceInformation.appVersionCode.toString())
            .addHeader("x-sumup-client-id", deviceInformation.bundleIdentifier)
        // The numeric build code is converted with toString because header values must be strings.
        val request = requestBuilder
            .build()

        return (chain as RealInterceptorChain).proceed(request)
    }
}
