/*
 * Supplies an AffiliateDetailsProvider to a Dagger graph by delegating to the companion of
 * DaggerSDKSingletonModule. get resolves the AffiliateModel through the held provider, and the
 * static method forwards it there and rejects a null result.
 */
package com.fenvevo.reader.sdk.di.dagger.modules;

import com.fenvevo.affiliate.AffiliateDetailsProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKSingletonModule_Companion_ProvideAffiliateDetailsProviderFactory implements Provider<AffiliateDetailsProvider> {
  private final javax.inject.Provider<AffiliateModel> affiliateModelProvider;

  public DaggerSDKSingletonModule_Companion_ProvideAffiliateDetailsProviderFactory(
      javax.inject.Provider<AffiliateModel> affiliateModelProvider) {
    this.affiliateModelProvider = affiliateModelProvider;
  }

  @Override
  public AffiliateDetailsProvider get() {
    // The AffiliateModel is looked up again on each call, so whether it is shared depends on the
    // injected provider.
    return provideAffiliateDetailsProvider(affiliateModelProvider.get());
  }

  public static DaggerSDKSingletonModule_Companion_ProvideAffiliateDetailsProviderFactory create(
      javax.inject.Provider<AffiliateModel> affiliateModelProvider) {
    return new DaggerSDKSingletonModule_Companion_ProvideAffiliateDetailsProviderFactory(affiliateModelProvider);
  }

  public static AffiliateDetailsProvider provideAffiliateDetailsProvider(
      AffiliateModel affiliateModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(DaggerSDKSingletonModule.Companion.provideAffiliateDetailsProvider(affiliateModel));
  }
}
