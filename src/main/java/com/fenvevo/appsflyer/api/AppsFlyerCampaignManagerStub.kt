/*
 * No-op campaign manager: reads always yield null, and saves or invalidations do nothing.
 */
package com.fenvevo.appsflyer.api

class AppsFlyerCampaignManagerStub : AppsFlyerCampaignManager {
    override suspend fun getActiveCampaignName(): Any? = null

    override suspend fun saveCampaignName(intent: String) = Unit

    override suspend fun invalidateActiveCampaignName() = Unit

}
