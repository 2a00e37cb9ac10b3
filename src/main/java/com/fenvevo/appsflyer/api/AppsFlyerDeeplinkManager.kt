/*
 * Sets a deep-link context, exposes it as a Flow and clears it; queryParams defaults to empty and
 * isDeferred to false.
 */
package com.fenvevo.appsflyer.api

import kotlinx.coroutines.flow.Flow

interface AppsFlyerDeeplinkManager {
    fun setDeepLinkContext(
        screenName: String,
        queryParams: Map<String, Any> = emptyMap(),
        source: DeepLinkSource,
        isDeferred: Boolean = false
    )

    fun deeplinkContextFlow(): Flow<Any?>

    fun clearDeepLinkContext()
}
