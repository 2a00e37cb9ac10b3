/*
 * Builds UsbCableTransport instances for injection from two providers, the Android context and a
 * transport listener. Each get call resolves both and passes them through newInstance to the
 * transport constructor, creating a new transport every time.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import dagger.internal.Provider;

public final class UsbCableTransport_Factory implements Provider<UsbCableTransport> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<TransportListener> transportListenerProvider;

  public UsbCableTransport_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TransportListener> transportListenerProvider) {
    this.contextProvider = contextProvider;
    this.transportListenerProvider = transportListenerProvider;
  }

  public static UsbCableTransport_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TransportListener> transportListenerProvider) {
    return new UsbCableTransport_Factory(contextProvider, transportListenerProvider);
  }

  public static UsbCableTransport newInstance(Context context,
      TransportListener transportListener) {
    return new UsbCableTransport(context, transportListener);
  }

  /**
   * Context is resolved before the listener; nothing from an earlier call is reused.
   */
  @Override
  public UsbCableTransport get() {
    return newInstance(contextProvider.get(), transportListenerProvider.get());
  }
}
