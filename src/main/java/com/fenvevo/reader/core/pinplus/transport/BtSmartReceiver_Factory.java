/*
 * Builds BtSmartReceiver instances for injection from three providers: a receiver callback, remote
 * config and the card reader manager. Each get call resolves them in that order and passes the
 * values through newInstance to the receiver constructor, creating a new receiver each time.
 */
package com.fenvevo.reader.core.pinplus.transport;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;

import dagger.internal.Provider;

public final class BtSmartReceiver_Factory implements Provider<BtSmartReceiver> {
  private final javax.inject.Provider<BtSmartReceiver.Callback> callbackProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<CardReaderManager> cardReaderManagerProvider;

  public BtSmartReceiver_Factory(javax.inject.Provider<BtSmartReceiver.Callback> callbackProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider) {
    this.callbackProvider = callbackProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cardReaderManagerProvider = cardReaderManagerProvider;
  }

  public static BtSmartReceiver_Factory create(
      javax.inject.Provider<BtSmartReceiver.Callback> callbackProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider) {
    return new BtSmartReceiver_Factory(callbackProvider, remoteConfigProvider, cardReaderManagerProvider);
  }

  /**
   * Lets a caller construct a receiver directly from a callback, remote config and manager it
   * already holds.
   */
  public static BtSmartReceiver newInstance(BtSmartReceiver.Callback callback,
      RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
    return new BtSmartReceiver(callback, remoteConfig, cardReaderManager);
  }

  /**
   * Nothing is cached between calls, so two get calls yield two distinct receivers.
   */
  @Override
  public BtSmartReceiver get() {
    return newInstance(callbackProvider.get(), remoteConfigProvider.get(), cardReaderManagerProvider.get());
  }
}
