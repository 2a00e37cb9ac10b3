/*
 * Supplies FiscalizationEventJournalObservabilityWrapperStub objects through a stateless factory:
 * get() calls newInstance, which builds a new stub with its no-argument constructor each time.
 */
package com.fenvevo.fiscalizationeventjournal.contract;

import dagger.internal.Provider;

public final class FiscalizationEventJournalObservabilityWrapperStub_Factory implements Provider<FiscalizationEventJournalObservabilityWrapperStub> {
  @Override
  public FiscalizationEventJournalObservabilityWrapperStub get() {
    return newInstance();
  }

  public static FiscalizationEventJournalObservabilityWrapperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiscalizationEventJournalObservabilityWrapperStub newInstance() {
    return new FiscalizationEventJournalObservabilityWrapperStub();
  }

  /**
   * create() returns the one factory kept here; sharing it works because the factory holds no
   * fields.
   */
  public static final class InstanceHolder {
    private static final FiscalizationEventJournalObservabilityWrapperStub_Factory INSTANCE = new FiscalizationEventJournalObservabilityWrapperStub_Factory();

    private InstanceHolder() {}
  }
}
