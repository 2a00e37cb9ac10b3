/*
 * No-op conversion attributes: nothing is stored, clearCache does nothing, and getSumUpAttributes
 * always returns null.
 */
package com.fenvevo.appsflyer.api

class AppsFlyerConversionAttributesStub : AppsFlyerConversionAttributes {
    override suspend fun rememberConversionAttributes(conversionDataMap: Map<String, Any>) = Unit

    override suspend fun getSumUpAttributes(): Any? = null

    override suspend fun clearCache() = Unit

}
