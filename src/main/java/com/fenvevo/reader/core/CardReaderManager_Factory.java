/*
 * Builds CardReaderManager objects from seven injected dependency providers. The constructor and
 * create() only store the providers, and nothing is resolved until get() runs. get() asks each
 * provider for a value and passes the results to newInstance(), which calls the CardReaderManager
 * constructor. No instance is cached here, so each get() yields a new manager built from whatever
 * the providers return at that moment.
 */
package com.fenvevo.reader.core;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag;
import com.fenvevo.core.system.config.ConfigProvider;
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi;
import com.fenvevo.reader.core.tracking.SecurePairingTracking;

import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardReaderManager_Factory implements Provider<CardReaderManager> {
  /**
   * Each field holds a provider rather than a value, so every get() looks the dependency up again.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider;

  private final javax.inject.Provider<ConfigProvider> configProvider;

  private final javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider;

  private final javax.inject.Provider<ReaderCoreObservabilityAdapterApi> readerCoreObservabilityAdapterApiProvider;

  public CardReaderManager_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider, javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider,
      javax.inject.Provider<ReaderCoreObservabilityAdapterApi> readerCoreObservabilityAdapterApiProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigFlagProvider = remoteConfigFlagProvider;
    this.configProvider = configProvider;
    this.securePairingTrackingProvider = securePairingTrackingProvider;
    this.readerCoreObservabilityAdapterApiProvider = readerCoreObservabilityAdapterApiProvider;
  }

  @Override
  public CardReaderManager get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order,
    // context first. If one throws, the later providers are not called and no manager is built.
    return newInstance(contextProvider.get(), eventBusProvider.get(), remoteConfigProvider.get(), remoteConfigFlagProvider.get(), configProvider.get(), securePairingTrackingProvider.get(), readerCoreObservabilityAdapterApiProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on each call,
   * unlike the no-argument factories that hand out a single shared instance.
   */
  public static CardReaderManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<RemoteConfigFlag> remoteConfigFlagProvider,
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<SecurePairingTracking> securePairingTrackingProvider,
      javax.inject.Provider<ReaderCoreObservabilityAdapterApi> readerCoreObservabilityAdapterApiProvider) {
    return new CardReaderManager_Factory(contextProvider, eventBusProvider, remoteConfigProvider, remoteConfigFlagProvider, configProvider, securePairingTrackingProvider, readerCoreObservabilityAdapterApiProvider);
  }

  /**
   * Builds a manager directly from ready values and bypasses the providers. get() delegates here,
   * so any change to the constructor signature must be mirrored in both methods.
   */
  public static CardReaderManager newInstance(Context context, EventBus eventBus,
      RemoteConfig remoteConfig, RemoteConfigFlag remoteConfigFlag, ConfigProvider configProvider,
      SecurePairingTracking securePairingTracking,
      ReaderCoreObservabilityAdapterApi readerCoreObservabilityAdapterApi) {
    return new CardReaderManager(context, eventBus, remoteConfig, remoteConfigFlag, configProvider, securePairingTracking, readerCoreObservabilityAdapterApi);
  }
}
