/*
 * Provides the Android Keystore, already loaded.
 */
package com.fenvevo.merchant.reader.offline.di

import dagger.Module
import dagger.Provides
import java.security.KeyStore

@Module
abstract class HiltReaderOfflineModule {
    companion object {
        /**
         * load(null) must run before the keystore can be queried.
         */
        @Provides
        fun provideAndroidKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }
}
