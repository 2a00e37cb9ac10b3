/*
 * Supplies PinPlusDeviceInfo objects for injection by fetching one ReaderResponse from the stored
 * provider on each get call and handing it to the PinPlusDeviceInfo constructor through
 * newInstance. No instance is cached, so every call yields a new object.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;

import dagger.internal.Provider;

public final class PinPlusDeviceInfo_Factory implements Provider<PinPlusDeviceInfo> {
  private final javax.inject.Provider<ReaderResponse> readerResponseProvider;

  public PinPlusDeviceInfo_Factory(javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    this.readerResponseProvider = readerResponseProvider;
  }

  public static PinPlusDeviceInfo_Factory create(
      javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    return new PinPlusDeviceInfo_Factory(readerResponseProvider);
  }

  /**
   * Usable directly when a ReaderResponse is already at hand, without going through a provider.
   */
  public static PinPlusDeviceInfo newInstance(ReaderResponse readerResponse) {
    return new PinPlusDeviceInfo(readerResponse);
  }

  @Override
  public PinPlusDeviceInfo get() {
    return newInstance(readerResponseProvider.get());
  }
}
