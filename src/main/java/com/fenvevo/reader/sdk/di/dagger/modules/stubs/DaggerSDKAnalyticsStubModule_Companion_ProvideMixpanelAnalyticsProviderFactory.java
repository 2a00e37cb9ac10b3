/*
 * Supplies a MixpanelAnalyticsProvider from DaggerSDKAnalyticsStubModule's companion to a Dagger
 * graph; get delegates to the static provide method, and create returns a single shared factory.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory implements Provider<MixpanelAnalyticsProvider> {
  @Override
  public MixpanelAnalyticsProvider get() {
    return provideMixpanelAnalyticsProvider();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
    // No result is cached here, so each get calls the module method again; a null from it ends in
    // a NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideMixpanelAnalyticsProvider());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory();

    private InstanceHolder() {}
  }
}
