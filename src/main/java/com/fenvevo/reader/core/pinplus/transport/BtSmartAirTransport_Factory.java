/*
 * Builds BtSmartAirTransport instances for injection from six providers: the Android context, a
 * transport listener, reader parameters, remote config, the card reader manager and pairing
 * tracking. The constructor and the static create method only store these providers. Each get call
 * resolves all six in that order and hands the values to newInstance, which calls the transport
 * constructor. The factory holds no transport itself, so every get call creates a separate
 * transport object. newInstance can also be called directly with values already in hand.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.tracking.SecurePairingTracking;

import dagger.internal.Provider;

public final class BtSmartAirTransport_Factory implements Provider<BtSmartAirTransport> {
  /**
   * Held unresolved so that no dependency is requested until get runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<TransportListener> transportListenerProvider;

  private final javax.inject.Provider<ReaderParameters> readerParametersProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<CardReaderManager> cardReaderManagerProvider;

  private final javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider;

  public BtSmartAirTransport_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TransportListener> transportListenerProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider) {
    this.contextProvider = contextProvider;
    this.transportListenerProvider = transportListenerProvider;
    this.readerParametersProvider = readerParametersProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cardReaderManagerProvider = cardReaderManagerProvider;
    this.securePairingTrackingProvider = securePairingTrackingProvider;
  }

  /**
   * Equivalent to the constructor, taking the same six providers in the same order.
   */
  public static BtSmartAirTransport_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TransportListener> transportListenerProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider) {
    return new BtSmartAirTransport_Factory(contextProvider, transportListenerProvider, readerParametersProvider, remoteConfigProvider, cardReaderManagerProvider, securePairingTrackingProvider);
  }

  public static BtSmartAirTransport newInstance(Context context,
      TransportListener transportListener, ReaderParameters readerParameters,
      RemoteConfig remoteConfig, CardReaderManager cardReaderManager,
      SecurePairingTracking securePairingTracking) {
    return new BtSmartAirTransport(context, transportListener, readerParameters, remoteConfig, cardReaderManager, securePairingTracking);
  }

  /**
   * A provider that throws ends the call before the transport is constructed, and the providers
   * after it are not asked.
   */
  @Override
  public BtSmartAirTransport get() {
    return newInstance(contextProvider.get(), transportListenerProvider.get(), readerParametersProvider.get(), remoteConfigProvider.get(), cardReaderManagerProvider.get(), securePairingTrackingProvider.get());
  }
}
