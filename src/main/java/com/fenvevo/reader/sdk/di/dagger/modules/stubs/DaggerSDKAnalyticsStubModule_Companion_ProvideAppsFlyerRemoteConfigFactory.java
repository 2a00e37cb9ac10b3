/*
 * Supplies an AppsFlyerRemoteConfig from DaggerSDKAnalyticsStubModule's companion to a Dagger
 * graph; the factory holds no fields, so one instance in InstanceHolder serves all callers.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.appsflyer.api.AppsFlyerRemoteConfig;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerRemoteConfigFactory implements Provider<AppsFlyerRemoteConfig> {
  @Override
  public AppsFlyerRemoteConfig get() {
    return provideAppsFlyerRemoteConfig();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerRemoteConfigFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerRemoteConfig provideAppsFlyerRemoteConfig() {
    // Callers outside the graph can use this static method directly; it invokes the module each
    // time and throws if the result is null.
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideAppsFlyerRemoteConfig());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerRemoteConfigFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerRemoteConfigFactory();

    private InstanceHolder() {}
  }
}
