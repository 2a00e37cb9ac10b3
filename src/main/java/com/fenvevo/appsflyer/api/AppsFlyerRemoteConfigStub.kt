/*
 * No-op remote config: getCampaignMetadata always returns an empty list.
 */
package com.fenvevo.appsflyer.api

class AppsFlyerRemoteConfigStub : AppsFlyerRemoteConfig {
    override suspend fun getCampaignMetadata(): List<CampaignMetadata> = emptyList()
}
