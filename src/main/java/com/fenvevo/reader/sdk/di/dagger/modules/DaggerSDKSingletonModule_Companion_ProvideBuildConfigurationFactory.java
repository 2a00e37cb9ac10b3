/*
 * Supplies the BuildConfiguration from DaggerSDKSingletonModule's companion to a Dagger graph; the
 * factory needs no inputs, so one shared stateless instance serves every caller.
 */
package com.fenvevo.reader.sdk.di.dagger.modules;

import com.fenvevo.core.system.config.BuildConfiguration;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory implements Provider<BuildConfiguration> {
  @Override
  public BuildConfiguration get() {
    return provideBuildConfiguration();
  }

  public static DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory create() {
    // Returns the single instance held by InstanceHolder, created on first use, instead of
    // allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfiguration provideBuildConfiguration() {
    // A null from the module method makes this throw rather than return.
    return Preconditions.checkNotNullFromProvides(DaggerSDKSingletonModule.Companion.provideBuildConfiguration());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory INSTANCE = new DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory();

    private InstanceHolder() {}
  }
}
