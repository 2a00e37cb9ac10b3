/*
 * Provides the EventBus made by HiltEventBusModule's companion, throwing through
 * checkNotNullFromProvides if that call returns null.
 */
package com.fenvevo.eventbus.integration.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HiltEventBusModule_Companion_ProvideEventBusFactory implements Provider<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static HiltEventBusModule_Companion_ProvideEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    return Preconditions.checkNotNullFromProvides(HiltEventBusModule.Companion.provideEventBus());
  }

  /**
   * Holds the single stateless factory that create() returns; the JVM initializes it on first
   * access to this holder class.
   */
  public static final class InstanceHolder {
    private static final HiltEventBusModule_Companion_ProvideEventBusFactory INSTANCE = new HiltEventBusModule_Companion_ProvideEventBusFactory();

    private InstanceHolder() {}
  }
}
