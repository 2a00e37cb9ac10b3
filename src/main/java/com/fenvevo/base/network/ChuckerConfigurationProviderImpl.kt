/*
 * Gives the HTTP client a Chucker inspection interceptor, but only when the TECHNICAL_CHUCKER
 * feature flag is on. Otherwise it returns null so callers can leave it out. A single collector is
 * created with the provider and shared by every interceptor it builds. It keeps captured calls for
 * one hour and shows a notification.
 */
package com.fenvevo.base.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.featureflag.local.FeatureUtils

import javax.inject.Inject

import okhttp3.Interceptor

class ChuckerConfigurationProviderImpl @Inject constructor(
    private val context: Context,
    private val featureUtils: FeatureUtils,
) : ChuckerConfigurationProvider {

    private companion object {
        /**
         * Upper limit, in bytes, of body content Chucker captures per call.
         */
        const val MAX_CONTENT_LENGTH = 250000L
    }

    private val chuckerCollector = ChuckerCollector(
        context = context,
        showNotification = true,
        retentionPeriod = RetentionManager.Period.ONE_HOUR,
    )

    override fun getChuckerInterceptor(): Interceptor? {
        // The flag is read on each call, so a change takes effect for the next client built.
        if (!featureUtils.isFeatureEnabled(FeatureFlagConfiguration.TECHNICAL_CHUCKER)) {
            return null
        }

        return ChuckerInterceptor.Builder(context)
            .collector(chuckerCollector)
            .maxContentLength(MAX_CONTENT_LENGTH)
            .redactHeaders("Authorization", "Bearer")
            .alwaysReadResponseBody(true)
            .createShortcut(true)
            .build()
    }
}
