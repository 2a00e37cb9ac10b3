/*
 * Suspending contract to read, save and invalidate the active campaign name.
 */
package com.fenvevo.appsflyer.api

interface AppsFlyerCampaignManager {
    suspend fun getActiveCampaignName(): Any?
    suspend fun saveCampaignName(intent: String)
    suspend fun invalidateActiveCampaignName()
}
