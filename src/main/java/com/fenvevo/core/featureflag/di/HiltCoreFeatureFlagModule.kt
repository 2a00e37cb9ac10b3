/*
 * Provides one singleton PreferencesDataStore, tagged with the feature-flag qualifier, stored
 * under the file name below and created with a migration strategy that names an older preferences
 * store and the keys to carry over from it.
 */
package com.fenvevo.core.featureflag.di

import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HiltCoreFeatureFlagModule {
    private const val FEATURE_FLAG_DATASTORE_FILE = "feature_flag_datastore"

    @FeatureFlagStorage
    @Provides
    @Singleton
    fun provideFeatureFlagPreferencesDataStore(
        preferencesDataStoreProvider: PreferencesDataStoreProvider,
    ): PreferencesDataStore {
        // The featureName of every FeatureFlagConfiguration entry, deduplicated into a set,
        // becomes the key list handed to the migration.
        val flagNames = FeatureFlagConfiguration.entries.map {
            it.featureName
        }.toSet()

        return preferencesDataStoreProvider.provide(
            name = FEATURE_FLAG_DATASTORE_FILE,
            strategy = PreferencesDataStoreProvider.InitializationStrategy.Migration(
                from = "kaching_user_preferences",
                keys = flagNames,
            ),
        )
    }
}
