/*
 * Supplies a java.security.KeyStore to Dagger by calling HiltReaderOfflineModule's companion and
 * rejecting a null result. The factory has no state, so create() returns the single instance from
 * InstanceHolder, and each get() asks the module again.
 */
package com.fenvevo.merchant.reader.offline.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.security.KeyStore;

public final class HiltReaderOfflineModule_Companion_ProvideAndroidKeyStoreFactory implements Provider<KeyStore> {
  @Override
  public KeyStore get() {
    return provideAndroidKeyStore();
  }

  public static HiltReaderOfflineModule_Companion_ProvideAndroidKeyStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyStore provideAndroidKeyStore() {
    // Whatever the module does to obtain the KeyStore, a null result ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(HiltReaderOfflineModule.Companion.provideAndroidKeyStore());
  }

  public static final class InstanceHolder {
    private static final HiltReaderOfflineModule_Companion_ProvideAndroidKeyStoreFactory INSTANCE = new HiltReaderOfflineModule_Companion_ProvideAndroidKeyStoreFactory();

    private InstanceHolder() {
    }
  }
}
