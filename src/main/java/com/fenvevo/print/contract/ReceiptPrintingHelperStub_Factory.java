/*
 * Supplies ReceiptPrintingHelperStub objects through the Provider interface. One shared factory
 * serves all callers, and each get() builds a fresh stub that needs no dependencies.
 */
package com.fenvevo.print.contract;

import dagger.internal.Provider;

public final class ReceiptPrintingHelperStub_Factory implements Provider<ReceiptPrintingHelperStub> {
  @Override
  public ReceiptPrintingHelperStub get() {
    return newInstance();
  }

  public static ReceiptPrintingHelperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReceiptPrintingHelperStub newInstance() {
    return new ReceiptPrintingHelperStub();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE when this class is first initialized, which happens on
   * the first create() call, so no locking is needed.
   */
  public static final class InstanceHolder {
    private static final ReceiptPrintingHelperStub_Factory INSTANCE = new ReceiptPrintingHelperStub_Factory();

    private InstanceHolder() {
    }
  }
}
