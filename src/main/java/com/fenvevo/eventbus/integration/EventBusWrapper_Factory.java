/*
 * Creates EventBusWrapper objects for injection: get() fetches an EventBus from the stored
 * provider and passes it to newInstance, which constructs a new wrapper each time.
 */
package com.fenvevo.eventbus.integration;

import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusWrapper_Factory implements Provider<EventBusWrapper> {
  /**
   * Queried on each get() and never cached here, so the bus comes from the provider per call.
   */
  private final javax.inject.Provider<EventBus> eventBusProvider;

  public EventBusWrapper_Factory(javax.inject.Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EventBusWrapper get() {
    return newInstance(eventBusProvider.get());
  }

  public static EventBusWrapper_Factory create(javax.inject.Provider<EventBus> eventBusProvider) {
    return new EventBusWrapper_Factory(eventBusProvider);
  }

  public static EventBusWrapper newInstance(EventBus eventBus) {
    return new EventBusWrapper(eventBus);
  }
}
