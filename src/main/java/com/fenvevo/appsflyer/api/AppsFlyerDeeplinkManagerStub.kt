/*
 * No-op deep-link manager: setting and clearing do nothing, and deeplinkContextFlow returns an
 * empty Flow that completes without emitting.
 */
package com.fenvevo.appsflyer.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class AppsFlyerDeeplinkManagerStub : AppsFlyerDeeplinkManager {
    override fun setDeepLinkContext(
        screenName: String,
        queryParams: Map<String, Any>,
        source: DeepLinkSource,
        isDeferred: Boolean
    ) = Unit

    override fun deeplinkContextFlow(): Flow<Any?> = emptyFlow()

    override fun clearDeepLinkContext() = Unit
}
