/*
 * Registers bindings for the core system layer in the application-wide Hilt graph. The interface
 * methods bind implementations to their interfaces, and the companion object builds two distinct
 * PreferencesDataStore instances. Qualifiers tell these two instances apart, so both can be
 * injected side by side. Each store is created through PreferencesDataStoreProvider with a
 * migration strategy that names a legacy source and the keys to carry over.
 */
package com.fenvevo.core.system.di

import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider.InitializationStrategy
import com.fenvevo.core.system.config.AppConfigProvider
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.system.environment.EnvironmentProvider
import com.fenvevo.core.system.uuid.UUIDFactory
import com.fenvevo.core.system.uuid.UUIDFactoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltCoreSystemModule {

    @Binds
    @Singleton
    fun bindConfigProvider(appConfig: AppConfigProvider): ConfigProvider

    @Binds
    @Singleton
    fun bindEnvironmentHandler(environmentProvider: EnvironmentProvider): EnvironmentHandler

    @Binds
    fun bindUUIDFactory(uuidFactoryImpl: UUIDFactoryImpl): UUIDFactory

    companion object {
        /**
         * Separate names keep the two qualified stores from colliding under one name.
         */
        private const val DEVICE_UUID_DATASTORE_FILE = "device_uuid_datastore"
        private const val ENVIRONMENT_DATASTORE_FILE = "environment_datastore"

        /**
         * The migration copies only the device_id key from the legacy source named by from.
         */
        @Provides
        @Singleton
        @DeviceUuid
        fun provideDeviceUuidPreferencesDataStore(
            preferencesDataStoreProvider: PreferencesDataStoreProvider,
        ): PreferencesDataStore {
            return preferencesDataStoreProvider.provide(
                name = DEVICE_UUID_DATASTORE_FILE,
                strategy = InitializationStrategy.Migration(
                    from = "device_id.xml",
                    keys = setOf("device_id"),
                ),
            )
        }

        @Provides
        @Singleton
        @EnvironmentDataStore
        fun provideEnvironmentPreferencesDataStore(
            preferencesDataStoreProvider: PreferencesDataStoreProvider,
        ): PreferencesDataStore {
            // Only environment_name is carried over from the legacy kaching_user_preferences
            // source.
            return preferencesDataStoreProvider.provide(
                name = ENVIRONMENT_DATASTORE_FILE,
                strategy = InitializationStrategy.Migration(
                    from = "kaching_user_preferences",
                    keys = setOf("environment_name"),
                ),
            )
        }
    }
}
