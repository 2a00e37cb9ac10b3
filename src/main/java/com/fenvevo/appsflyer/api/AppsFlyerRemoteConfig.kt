/*
 * Suspending contract that returns the list of CampaignMetadata entries.
 */
package com.fenvevo.appsflyer.api

interface AppsFlyerRemoteConfig {
    suspend fun getCampaignMetadata(): List<CampaignMetadata>
}
