/*
 * Produces PinPlusReaderThread objects from a device, a PinPlusAdapter and a CardReaderListener,
 * each drawn from its own provider when get() is called. Each call builds a new thread object. The
 * constructor and create() only store the providers.
 */
package com.fenvevo.reader.core.Devices;

import com.fenvevo.reader.core.pinplus.PinPlusAdapter;

import dagger.internal.Provider;

public final class PinPlusReaderThread_Factory implements Provider<PinPlusReaderThread> {
  private final javax.inject.Provider<PinPlusReaderDevice> deviceProvider;

  private final javax.inject.Provider<PinPlusAdapter> adapterProvider;

  private final javax.inject.Provider<CardReaderListener> listenerProvider;

  public PinPlusReaderThread_Factory(javax.inject.Provider<PinPlusReaderDevice> deviceProvider,
      javax.inject.Provider<PinPlusAdapter> adapterProvider, javax.inject.Provider<CardReaderListener> listenerProvider) {
    this.deviceProvider = deviceProvider;
    this.adapterProvider = adapterProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public PinPlusReaderThread get() {
    // Providers are read in the order device, adapter, listener. The resulting objects go straight
    // to the thread constructor with no checks in this factory.
    return newInstance(deviceProvider.get(), adapterProvider.get(), listenerProvider.get());
  }

  public static PinPlusReaderThread_Factory create(javax.inject.Provider<PinPlusReaderDevice> deviceProvider,
      javax.inject.Provider<PinPlusAdapter> adapterProvider, javax.inject.Provider<CardReaderListener> listenerProvider) {
    return new PinPlusReaderThread_Factory(deviceProvider, adapterProvider, listenerProvider);
  }

  public static PinPlusReaderThread newInstance(PinPlusReaderDevice device, PinPlusAdapter adapter,
      CardReaderListener listener) {
    return new PinPlusReaderThread(device, adapter, listener);
  }
}
