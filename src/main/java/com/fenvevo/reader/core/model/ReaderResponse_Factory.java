/*
 * Wraps a raw reader reply and an error into a ReaderResponse, taking both from providers each
 * time get() is called.
 */
package com.fenvevo.reader.core.model;

import dagger.internal.Provider;

public final class ReaderResponse_Factory implements Provider<ReaderResponse> {
  private final javax.inject.Provider<byte[]> responseProvider;

  private final javax.inject.Provider<CardReaderError> readerErrorProvider;

  public ReaderResponse_Factory(javax.inject.Provider<byte[]> responseProvider,
      javax.inject.Provider<CardReaderError> readerErrorProvider) {
    this.responseProvider = responseProvider;
    this.readerErrorProvider = readerErrorProvider;
  }

  @Override
  public ReaderResponse get() {
    return newInstance(responseProvider.get(), readerErrorProvider.get());
  }

  public static ReaderResponse_Factory create(javax.inject.Provider<byte[]> responseProvider,
      javax.inject.Provider<CardReaderError> readerErrorProvider) {
    return new ReaderResponse_Factory(responseProvider, readerErrorProvider);
  }

  /**
   * The byte array reference is passed straight to the constructor, and this factory does not
   * inspect it. It also does not require that only one of response and readerError be set.
   */
  public static ReaderResponse newInstance(byte[] response, CardReaderError readerError) {
    return new ReaderResponse(response, readerError);
  }
}
