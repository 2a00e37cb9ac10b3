/*
 * Supplies an AppsFlyerDeeplinkManager from DaggerSDKAnalyticsStubModule's companion to a Dagger
 * graph; get and the static provide method both reach the same module call.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.appsflyer.api.AppsFlyerDeeplinkManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerDeeplinkManagerFactory implements Provider<AppsFlyerDeeplinkManager> {
  @Override
  public AppsFlyerDeeplinkManager get() {
    return provideAppsFlyerDeeplinkManager();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerDeeplinkManagerFactory create(
      ) {
    // The holder class puts off creating the shared factory until create is first called, and JVM
    // class initialization makes that construction happen once.
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerDeeplinkManager provideAppsFlyerDeeplinkManager() {
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideAppsFlyerDeeplinkManager());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerDeeplinkManagerFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerDeeplinkManagerFactory();

    private InstanceHolder() {}
  }
}
