/*
 * Creates PinPlusReaderDevice objects, each wired to a CardReaderManager, a device id, reader
 * parameters, remote configuration, pairing tracking and an observability adapter. Providers are
 * stored at construction and resolved only when get() runs. Their values are then forwarded
 * through newInstance() to the device constructor. Every get() produces a separate device. Whether
 * several devices share one manager depends on what managerProvider returns on each call.
 */
package com.fenvevo.reader.core.Devices;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi;
import com.fenvevo.reader.core.tracking.SecurePairingTracking;

import dagger.internal.Provider;

public final class PinPlusReaderDevice_Factory implements Provider<PinPlusReaderDevice> {
  private final javax.inject.Provider<CardReaderManager> managerProvider;

  private final javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider;

  /**
   * If this provider is a ReaderParameters_Factory, resolving it in turn queries that factory's
   * eight providers on every get() here.
   */
  private final javax.inject.Provider<ReaderParameters> readerParametersProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider;

  private final javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider;

  private final javax.inject.Provider<ReaderCoreObservabilityAdapterApi> observabilityAdapterApiProvider;

  public PinPlusReaderDevice_Factory(javax.inject.Provider<CardReaderManager> managerProvider,
      javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider,
      javax.inject.Provider<ReaderCoreObservabilityAdapterApi> observabilityAdapterApiProvider) {
    this.managerProvider = managerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.readerParametersProvider = readerParametersProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigFlagProvider = remoteConfigFlagProvider;
    this.securePairingTrackingProvider = securePairingTrackingProvider;
    this.observabilityAdapterApiProvider = observabilityAdapterApiProvider;
  }

  @Override
  public PinPlusReaderDevice get() {
    // The manager provider is resolved first and the observability adapter last, matching the
    // parameter order of newInstance(). A failure in any get() stops construction before the later
    // providers run.
    return newInstance(managerProvider.get(), deviceIdProvider.get(), readerParametersProvider.get(), remoteConfigProvider.get(), remoteConfigFlagProvider.get(), securePairingTrackingProvider.get(), observabilityAdapterApiProvider.get());
  }

  /**
   * Returns a new factory on each call that holds the seven given providers. None of the providers
   * is invoked here.
   */
  public static PinPlusReaderDevice_Factory create(javax.inject.Provider<CardReaderManager> managerProvider,
      javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider,
      javax.inject.Provider<ReaderCoreObservabilityAdapterApi> observabilityAdapterApiProvider) {
    return new PinPlusReaderDevice_Factory(managerProvider, deviceIdProvider, readerParametersProvider, remoteConfigProvider, remoteConfigFlagProvider, securePairingTrackingProvider, observabilityAdapterApiProvider);
  }

  /**
   * Direct construction path used by get(). The last parameter is named observabilityAdapter here
   * but receives the value from observabilityAdapterApiProvider.
   */
  public static PinPlusReaderDevice newInstance(CardReaderManager manager,
      CardReaderDevice.DeviceId deviceId, ReaderParameters readerParameters,
      RemoteConfig remoteConfig, RemoteConfigFlag remoteConfigFlag,
      SecurePairingTracking securePairingTracking,
      ReaderCoreObservabilityAdapterApi observabilityAdapter) {
    return new PinPlusReaderDevice(manager, deviceId, readerParameters, remoteConfig, remoteConfigFlag, securePairingTracking, observabilityAdapter);
  }
}
