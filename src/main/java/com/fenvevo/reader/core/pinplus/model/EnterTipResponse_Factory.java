/*
 * Supplies EnterTipResponse objects for injection. Get fetches a ReaderResponse from the stored
 * provider and passes it to newInstance, which runs the response constructor and so parses the
 * reply bytes at once.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;

import dagger.internal.Provider;

public final class EnterTipResponse_Factory implements Provider<EnterTipResponse> {
  private final javax.inject.Provider<ReaderResponse> readerResponseProvider;

  public EnterTipResponse_Factory(javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    this.readerResponseProvider = readerResponseProvider;
  }

  public static EnterTipResponse_Factory create(
      javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    return new EnterTipResponse_Factory(readerResponseProvider);
  }

  public static EnterTipResponse newInstance(ReaderResponse readerResponse) {
    return new EnterTipResponse(readerResponse);
  }

  /**
   * Each call builds and parses a new response object.
   */
  @Override
  public EnterTipResponse get() {
    return newInstance(readerResponseProvider.get());
  }
}
