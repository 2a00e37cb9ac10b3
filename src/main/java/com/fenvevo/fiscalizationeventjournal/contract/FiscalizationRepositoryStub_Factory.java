/*
 * Supplies FiscalizationRepositoryStub objects: get() delegates to newInstance, so every request
 * builds a separate stub rather than reusing one.
 */
package com.fenvevo.fiscalizationeventjournal.contract;

import dagger.internal.Provider;

public final class FiscalizationRepositoryStub_Factory implements Provider<FiscalizationRepositoryStub> {
  @Override
  public FiscalizationRepositoryStub get() {
    return newInstance();
  }

  public static FiscalizationRepositoryStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiscalizationRepositoryStub newInstance() {
    return new FiscalizationRepositoryStub();
  }

  /**
   * The shared factory instance returned by create(), built lazily when this holder is first used.
   */
  public static final class InstanceHolder {
    private static final FiscalizationRepositoryStub_Factory INSTANCE = new FiscalizationRepositoryStub_Factory();

    private InstanceHolder() {}
  }
}
