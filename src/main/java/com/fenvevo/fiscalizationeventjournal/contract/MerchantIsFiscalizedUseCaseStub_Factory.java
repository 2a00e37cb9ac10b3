/*
 * Supplies MerchantIsFiscalizedUseCaseStub objects; the factory needs no inputs, so create()
 * shares one instance and get() calls newInstance to construct a fresh stub.
 */
package com.fenvevo.fiscalizationeventjournal.contract;

import dagger.internal.Provider;

public final class MerchantIsFiscalizedUseCaseStub_Factory implements Provider<MerchantIsFiscalizedUseCaseStub> {
  @Override
  public MerchantIsFiscalizedUseCaseStub get() {
    // No scoping here: two get() calls return two distinct objects.
    return newInstance();
  }

  public static MerchantIsFiscalizedUseCaseStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MerchantIsFiscalizedUseCaseStub newInstance() {
    return new MerchantIsFiscalizedUseCaseStub();
  }

  public static final class InstanceHolder {
    private static final MerchantIsFiscalizedUseCaseStub_Factory INSTANCE = new MerchantIsFiscalizedUseCaseStub_Factory();

    private InstanceHolder() {}
  }
}
