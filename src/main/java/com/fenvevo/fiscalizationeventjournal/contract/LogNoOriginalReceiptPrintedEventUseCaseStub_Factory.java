/*
 * Supplies LogNoOriginalReceiptPrintedEventUseCaseStub objects with no dependencies; get() and
 * newInstance both produce a new stub per call, while create() always hands back the same factory
 * from InstanceHolder.
 */
package com.fenvevo.fiscalizationeventjournal.contract;

import dagger.internal.Provider;

public final class LogNoOriginalReceiptPrintedEventUseCaseStub_Factory implements Provider<LogNoOriginalReceiptPrintedEventUseCaseStub> {
  @Override
  public LogNoOriginalReceiptPrintedEventUseCaseStub get() {
    return newInstance();
  }

  public static LogNoOriginalReceiptPrintedEventUseCaseStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogNoOriginalReceiptPrintedEventUseCaseStub newInstance() {
    return new LogNoOriginalReceiptPrintedEventUseCaseStub();
  }

  public static final class InstanceHolder {
    /**
     * Static field initialization makes this single instance visible to all threads without
     * locking.
     */
    private static final LogNoOriginalReceiptPrintedEventUseCaseStub_Factory INSTANCE = new LogNoOriginalReceiptPrintedEventUseCaseStub_Factory();

    private InstanceHolder() {}
  }
}
