/*
 * Supplies the cube ObservabilityProvider to Dagger by calling HiltCubeMonitoringModule's
 * companion and refusing a null result. The factory keeps no state, so create() hands out one
 * shared instance, and each get() asks the module again instead of caching.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideCubeObservability();
  }

  public static HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideCubeObservability() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never get null back.
    return Preconditions.checkNotNullFromProvides(HiltCubeMonitoringModule.Companion.provideCubeObservability());
  }

  public static final class InstanceHolder {
    private static final HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory INSTANCE = new HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory();

    private InstanceHolder() {
    }
  }
}
