/*
 * Supplies a Calendar by calling HiltDateTimeModule.Companion.provideCalendar on every get(), and
 * Preconditions rejects a null result. The factory holds no state, so create() returns one shared
 * instance.
 */
package com.fenvevo.core.datetime.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Calendar;

public final class HiltDateTimeModule_Companion_ProvideCalendarFactory implements Provider<Calendar> {
  @Override
  public Calendar get() {
    return provideCalendar();
  }

  public static HiltDateTimeModule_Companion_ProvideCalendarFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Calendar provideCalendar() {
    return Preconditions.checkNotNullFromProvides(HiltDateTimeModule.Companion.provideCalendar());
  }

  /**
   * Java initializes this holder on the first create() call, so the instance is built lazily.
   */
  public static final class InstanceHolder {
    private static final HiltDateTimeModule_Companion_ProvideCalendarFactory INSTANCE = new HiltDateTimeModule_Companion_ProvideCalendarFactory();

    private InstanceHolder() {}
  }
}
