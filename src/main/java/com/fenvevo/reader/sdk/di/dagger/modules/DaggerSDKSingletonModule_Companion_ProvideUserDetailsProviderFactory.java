/*
 * Supplies a UserDetailsProvider to a Dagger graph by passing an IdentityModel, resolved through
 * the held provider, to the companion method of DaggerSDKSingletonModule.
 */
package com.fenvevo.reader.sdk.di.dagger.modules;

import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider;
import com.fenvevo.identity.login.models.IdentityModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory implements Provider<UserDetailsProvider> {
  private final javax.inject.Provider<IdentityModel> identityModelProvider;

  public DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory(
      javax.inject.Provider<IdentityModel> identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public UserDetailsProvider get() {
    // Each call resolves the IdentityModel again and calls the module method again; this factory
    // keeps no cached result.
    return provideUserDetailsProvider(identityModelProvider.get());
  }

  public static DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory create(
      javax.inject.Provider<IdentityModel> identityModelProvider) {
    return new DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory(identityModelProvider);
  }

  public static UserDetailsProvider provideUserDetailsProvider(IdentityModel identityModel) {
    // Static entry point for callers that already hold an IdentityModel; a null return from the
    // module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        DaggerSDKSingletonModule.Companion.provideUserDetailsProvider(identityModel));
  }
}
