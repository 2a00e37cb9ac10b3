/*
 * Builds ReaderParameters values that describe how to reach a reader: connection mode, service
 * UUID, address, Bluetooth name and four reader-type flags. Providers are kept as given and read
 * only inside get(). get() forwards their values through newInstance() to the ReaderParameters
 * constructor and produces a new object each time.
 */
package com.fenvevo.reader.core.model;

import dagger.internal.Provider;

import java.util.UUID;

public final class ReaderParameters_Factory implements Provider<ReaderParameters> {
  private final javax.inject.Provider<ConnectionMode> connectionModeProvider;

  private final javax.inject.Provider<UUID> serviceUUIDProvider;

  private final javax.inject.Provider<String> addressProvider;

  private final javax.inject.Provider<String> bluetoothNameProvider;

  /**
   * The four flag providers yield Boolean, but newInstance() takes primitive boolean, so get()
   * unboxes each one. Any of them returning null makes get() throw NullPointerException.
   */
  private final javax.inject.Provider<Boolean> isWubleReaderProvider;

  private final javax.inject.Provider<Boolean> isPinCSRProvider;

  private final javax.inject.Provider<Boolean> isPinLiteProvider;

  private final javax.inject.Provider<Boolean> isPinClessProvider;

  public ReaderParameters_Factory(javax.inject.Provider<ConnectionMode> connectionModeProvider,
      javax.inject.Provider<UUID> serviceUUIDProvider, javax.inject.Provider<String> addressProvider,
      javax.inject.Provider<String> bluetoothNameProvider, javax.inject.Provider<Boolean> isWubleReaderProvider,
      javax.inject.Provider<Boolean> isPinCSRProvider, javax.inject.Provider<Boolean> isPinLiteProvider,
      javax.inject.Provider<Boolean> isPinClessProvider) {
    this.connectionModeProvider = connectionModeProvider;
    this.serviceUUIDProvider = serviceUUIDProvider;
    this.addressProvider = addressProvider;
    this.bluetoothNameProvider = bluetoothNameProvider;
    this.isWubleReaderProvider = isWubleReaderProvider;
    this.isPinCSRProvider = isPinCSRProvider;
    this.isPinLiteProvider = isPinLiteProvider;
    this.isPinClessProvider = isPinClessProvider;
  }

  @Override
  public ReaderParameters get() {
    // Values are fetched in declaration order, connection mode first and the Cless flag last. For
    // example, flag providers returning TRUE, FALSE, FALSE, FALSE pass true for isWubleReader and
    // false for the other three flags.
    return newInstance(connectionModeProvider.get(), serviceUUIDProvider.get(), addressProvider.get(), bluetoothNameProvider.get(), isWubleReaderProvider.get(), isPinCSRProvider.get(), isPinLiteProvider.get(), isPinClessProvider.get());
  }

  public static ReaderParameters_Factory create(javax.inject.Provider<ConnectionMode> connectionModeProvider,
      javax.inject.Provider<UUID> serviceUUIDProvider, javax.inject.Provider<String> addressProvider,
      javax.inject.Provider<String> bluetoothNameProvider, javax.inject.Provider<Boolean> isWubleReaderProvider,
      javax.inject.Provider<Boolean> isPinCSRProvider, javax.inject.Provider<Boolean> isPinLiteProvider,
      javax.inject.Provider<Boolean> isPinClessProvider) {
    return new ReaderParameters_Factory(connectionModeProvider, serviceUUIDProvider, addressProvider, bluetoothNameProvider, isWubleReaderProvider, isPinCSRProvider, isPinLiteProvider, isPinClessProvider);
  }

  /**
   * Because the flags are primitives, direct callers cannot pass a missing flag. The UUID, address
   * and name remain references and are forwarded without checks.
   */
  public static ReaderParameters newInstance(ConnectionMode connectionMode, UUID serviceUUID,
      String address, String bluetoothName, boolean isWubleReader, boolean isPinCSR,
      boolean isPinLite, boolean isPinCless) {
    return new ReaderParameters(connectionMode, serviceUUID, address, bluetoothName, isWubleReader, isPinCSR, isPinLite, isPinCless);
  }
}
