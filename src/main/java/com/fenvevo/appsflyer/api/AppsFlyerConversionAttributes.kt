/*
 * Suspending contract to remember conversion data, read getSumUpAttributes results and clear
 * cached data.
 */
package com.fenvevo.appsflyer.api

interface AppsFlyerConversionAttributes {
    suspend fun rememberConversionAttributes(conversionDataMap: Map<String, Any>)
    suspend fun getSumUpAttributes(): Any?
    suspend fun clearCache()
}
