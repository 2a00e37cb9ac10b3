/*
 * Registers in Hilt's singleton component a single identity preferences DataStore, marked with the
 * IdentityDataStore qualifier and built by the shared provider with a migration strategy.
 */
package com.fenvevo.identity.login.di

import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltIdentityLoginModule {
    /**
     * The provider method lives in the companion because the module class is abstract, so Dagger
     * has no instance to call it on.
     */
    companion object {
        /**
         * Name of the DataStore file; changing it makes the provider open a different store.
         */
        private const val IDENTITY_DATASTORE_FILE = "identity_preferences_data_store"

        /**
         * The identity keys move over from the legacy preferences file on first use.
         */
        @Provides
        @Singleton
        @IdentityDataStore
        fun provideIdentityDataStore(preferencesDataStoreProvider: PreferencesDataStoreProvider): PreferencesDataStore =
            preferencesDataStoreProvider.provide(
                name = IDENTITY_DATASTORE_FILE,
                strategy = PreferencesDataStoreProvider.InitializationStrategy.Migration(
                    from = "kaching_user_preferences",
                    prefixesToMigrate = setOf("user.", "register.serialnumber", "PREVIOUSLY_LOGGED_IN_MERCHANT"),
                ),
            )
    }
}
