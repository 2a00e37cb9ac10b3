/*
 * Builds PinPlusAdapter instances for dependency injection from seven injected providers. The
 * constructor and the static create method only store one provider per adapter argument. Each get
 * call asks every provider for a value and passes the results to newInstance, which calls the
 * adapter constructor. No adapter is cached here, so every get call yields a new adapter; whether
 * the dependencies themselves are shared depends on the providers supplied. The static newInstance
 * also lets a caller build an adapter straight from values it already holds, without any
 * providers.
 */
package com.fenvevo.reader.core.pinplus;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.tracking.SecurePairingTracking;

import dagger.internal.Provider;

public final class PinPlusAdapter_Factory implements Provider<PinPlusAdapter> {
  /**
   * Providers are kept instead of resolved values, so no dependency is requested until get runs
   * rather than when this factory is built.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ReaderParameters> readerParametersProvider;

  private final javax.inject.Provider<TransportController.TransportControllerListener> listenerProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider;

  private final javax.inject.Provider<CardReaderManager> cardReaderManagerProvider;

  private final javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider;

  public PinPlusAdapter_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<TransportController.TransportControllerListener> listenerProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider) {
    this.contextProvider = contextProvider;
    this.readerParametersProvider = readerParametersProvider;
    this.listenerProvider = listenerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigFlagProvider = remoteConfigFlagProvider;
    this.cardReaderManagerProvider = cardReaderManagerProvider;
    this.securePairingTrackingProvider = securePairingTrackingProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same seven providers in the
   * same order.
   */
  public static PinPlusAdapter_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<TransportController.TransportControllerListener> listenerProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider) {
    return new PinPlusAdapter_Factory(contextProvider, readerParametersProvider, listenerProvider, remoteConfigProvider, remoteConfigFlagProvider, cardReaderManagerProvider, securePairingTrackingProvider);
  }

  /**
   * Takes the seven values in the same order as the adapter constructor and forwards them
   * unchanged.
   */
  public static PinPlusAdapter newInstance(Context context, ReaderParameters readerParameters,
      TransportController.TransportControllerListener listener, RemoteConfig remoteConfig,
      RemoteConfigFlag remoteConfigFlag, CardReaderManager cardReaderManager,
      SecurePairingTracking securePairingTracking) {
    return new PinPlusAdapter(context, readerParameters, listener, remoteConfig, remoteConfigFlag, cardReaderManager, securePairingTracking);
  }

  /**
   * Resolves the seven providers left to right in the adapter's constructor order, once per call.
   * A provider that throws stops the call before the adapter is created, and the providers after
   * it are not asked.
   */
  @Override
  public PinPlusAdapter get() {
    return newInstance(contextProvider.get(), readerParametersProvider.get(), listenerProvider.get(), remoteConfigProvider.get(), remoteConfigFlagProvider.get(), cardReaderManagerProvider.get(), securePairingTrackingProvider.get());
  }
}
