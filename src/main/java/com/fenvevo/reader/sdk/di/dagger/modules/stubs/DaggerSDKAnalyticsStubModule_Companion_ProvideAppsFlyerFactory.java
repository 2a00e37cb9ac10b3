/*
 * Supplies an AppsFlyer object from DaggerSDKAnalyticsStubModule's companion to a Dagger graph
 * through a shared factory that takes no inputs.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.appsflyer.api.AppsFlyer;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerFactory implements Provider<AppsFlyer> {
  @Override
  public AppsFlyer get() {
    return provideAppsFlyer();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyer provideAppsFlyer() {
    // The module method runs on each call with no caching here, and a null result raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideAppsFlyer());
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialized, and returned by every create call.
     */
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerFactory();

    private InstanceHolder() {}
  }
}
