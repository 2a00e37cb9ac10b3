/*
 * Supplies AppsFlyerConversionAttributes from DaggerSDKAnalyticsStubModule's companion to a Dagger
 * graph through a stateless factory that takes no inputs.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs;

import com.fenvevo.appsflyer.api.AppsFlyerConversionAttributes;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerConversionAttributesFactory implements Provider<AppsFlyerConversionAttributes> {
  @Override
  public AppsFlyerConversionAttributes get() {
    return provideAppsFlyerConversionAttributes();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerConversionAttributesFactory create(
      ) {
    // Hands out the one instance built when InstanceHolder is first initialized, so setting up the
    // graph again allocates no further factories.
    return InstanceHolder.INSTANCE;
  }

  public static AppsFlyerConversionAttributes provideAppsFlyerConversionAttributes() {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(DaggerSDKAnalyticsStubModule.Companion.provideAppsFlyerConversionAttributes());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerConversionAttributesFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideAppsFlyerConversionAttributesFactory();

    private InstanceHolder() {}
  }
}
