/*
 * Builds BtSmartStackProtector instances for injection from four providers: the Android context, a
 * protector callback, remote config and the card reader manager. The constructor and create only
 * store these providers. Get resolves them in that order and hands the values to newInstance,
 * which calls the protector constructor, so each call yields a new protector.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;

import dagger.internal.Provider;

public final class BtSmartStackProtector_Factory implements Provider<BtSmartStackProtector> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BtSmartStackProtector.Callback> callbackProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<CardReaderManager> cardReaderManagerProvider;

  /**
   * Stores the providers without calling them, so building this factory requests no dependency.
   */
  public BtSmartStackProtector_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BtSmartStackProtector.Callback> callbackProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider) {
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cardReaderManagerProvider = cardReaderManagerProvider;
  }

  public static BtSmartStackProtector_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BtSmartStackProtector.Callback> callbackProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<CardReaderManager> cardReaderManagerProvider) {
    return new BtSmartStackProtector_Factory(contextProvider, callbackProvider, remoteConfigProvider, cardReaderManagerProvider);
  }

  /**
   * Direct construction path taking the four values in the protector constructor's order.
   */
  public static BtSmartStackProtector newInstance(Context context,
      BtSmartStackProtector.Callback callback, RemoteConfig remoteConfig,
      CardReaderManager cardReaderManager) {
    return new BtSmartStackProtector(context, callback, remoteConfig, cardReaderManager);
  }

  /**
   * A provider that throws ends the call before the protector is created, and the providers after
   * it are not asked.
   */
  @Override
  public BtSmartStackProtector get() {
    return newInstance(contextProvider.get(), callbackProvider.get(), remoteConfigProvider.get(), cardReaderManagerProvider.get());
  }
}
