/*
 * Builds BtSmartPinPlusTransport instances for injection. It takes the same six kinds of
 * dependency as the air transport factory: context, transport listener, reader parameters, remote
 * config, card reader manager and pairing tracking. The providers are stored at construction and
 * resolved only inside get, in that fixed order. The values then pass through newInstance into the
 * transport constructor. Because nothing is cached, each get call produces its own transport,
 * while any sharing of the underlying dependencies is decided by the providers given to this
 * factory.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.tracking.SecurePairingTracking;

import dagger.internal.Provider;

public final class BtSmartPinPlusTransport_Factory implements Provider<BtSmartPinPlusTransport> {
  /**
   * Providers rather than values, so each get call asks for fresh dependencies at that moment.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<TransportListener> transportListenerProvider;

  private final javax.inject.Provider<ReaderParameters> readerParametersProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<CardReaderManager> cardReaderManagerProvider;

  private final javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider;

  public BtSmartPinPlusTransport_Factory(javax.inject.Provider<Context> contextProvider,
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
   * Static equivalent of the constructor; the six providers must be passed in this same order.
   */
  public static BtSmartPinPlusTransport_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TransportListener> transportListenerProvider,
      javax.inject.Provider<ReaderParameters> readerParametersProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider) {
    return new BtSmartPinPlusTransport_Factory(contextProvider, transportListenerProvider, readerParametersProvider, remoteConfigProvider, cardReaderManagerProvider, securePairingTrackingProvider);
  }

  public static BtSmartPinPlusTransport newInstance(Context context,
      TransportListener transportListener, ReaderParameters readerParameters,
      RemoteConfig remoteConfig, CardReaderManager cardReaderManager,
      SecurePairingTracking securePairingTracking) {
    return new BtSmartPinPlusTransport(context, transportListener, readerParameters, remoteConfig, cardReaderManager, securePairingTracking);
  }

  /**
   * Resolution happens left to right; an exception from any provider aborts the call with no
   * transport built.
   */
  @Override
  public BtSmartPinPlusTransport get() {
    return newInstance(contextProvider.get(), transportListenerProvider.get(), readerParametersProvider.get(), remoteConfigProvider.get(), cardReaderManagerProvider.get(), securePairingTrackingProvider.get());
  }
}
