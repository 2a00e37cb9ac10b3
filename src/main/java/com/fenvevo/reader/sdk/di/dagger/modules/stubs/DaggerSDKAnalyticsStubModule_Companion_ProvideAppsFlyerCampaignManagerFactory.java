/*
 * Supplies an AppsFlyerCampaignManager from the companion of DaggerSDKAnalyticsStubModule to a
 * Dagger graph. Because it has no dependencies, the factory is stateless and shared through
 * InstanceHolder.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.appsflyer.api.AppsFlyerCampaignManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerCampaignManagerFactory implements Provider<AppsFlyerCampaignManager> {
  @Override
  public AppsFlyerCampaignManager get() {
    return provideAppsFlyerCampaignManager();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerCampaignManagerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerCampaignManager provideAppsFlyerCampaignManager() {
    // Every call reaches the module method again, so whether the same manager comes back depends
    // on that method; a null result throws.
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideAppsFlyerCampaignManager());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerCampaignManagerFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerCampaignManagerFactory();

    private InstanceHolder() {}
  }
}
