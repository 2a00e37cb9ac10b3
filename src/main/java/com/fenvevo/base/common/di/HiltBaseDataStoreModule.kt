/*
 * Supplies two singleton PreferencesDataStore instances, told apart by the PermissionStorage and
 * SalesForceStorage qualifiers. Both are built by the injected PreferencesDataStoreProvider, and
 * each gets its own file name. Each also gets a Migration strategy that names the same old
 * preferences file as its source. The strategies differ only in the key prefixes they select, so
 * each new store takes its own subset of keys from that shared legacy file.
 */
package com.fenvevo.base.common.di

import android.Manifest
import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider.InitializationStrategy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HiltBaseDataStoreModule {

    private const val PERMISSIONS_DATASTORE_FILE = "permissions_datastore"
    private const val SALESFORCE_DATASTORE_FILE = "salesforce_datastore"
    /**
     * Both migrations read from this one file, so renaming it changes the source of both stores at
     * once.
     */
    private const val OLD_PREFERENCES_FILE = "kaching_user_preferences"

    @Provides
    @Singleton
    @PermissionStorage
    fun providePermissionsPreferencesDataStore(
        preferencesDataStoreProvider: PreferencesDataStoreProvider
    ): PreferencesDataStore {
        // The prefix set is made by joining "can_ask_" and "perm_denied_" with each of eight
        // permission constants. For example, CAMERA gives "can_ask_android.permission.CAMERA" and
        // "perm_denied_android.permission.CAMERA". That makes up to 16 entries, and set union
        // drops any duplicates.
        return preferencesDataStoreProvider.provide(
            name = PERMISSIONS_DATASTORE_FILE,
            InitializationStrategy.Migration(
                from = OLD_PREFERENCES_FILE,
                prefixesToMigrate = listOf(
                    "can_ask_",
                    "perm_denied_",
                ).map { it + Manifest.permission.CAMERA }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.ACCESS_COARSE_LOCATION }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.ACCESS_FINE_LOCATION }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.POST_NOTIFICATIONS }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.BLUETOOTH_SCAN }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.BLUETOOTH_CONNECT }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.READ_CONTACTS }.toSet() +
                    listOf(
                        "can_ask_",
                        "perm_denied_",
                    ).map { it + Manifest.permission.WRITE_EXTERNAL_STORAGE }.toSet(),
            ),
        )
    }

    @Provides
    @Singleton
    @SalesForceStorage
    fun provideSalesForcePreferencesDataStore(
        preferencesDataStoreProvider: PreferencesDataStoreProvider
    ): PreferencesDataStore {
        // Only keys matching "sales_force.id" are selected here, and they go into a file separate
        // from the permissions store.
        return preferencesDataStoreProvider.provide(
            name = SALESFORCE_DATASTORE_FILE,
            strategy = InitializationStrategy.Migration(
                from = OLD_PREFERENCES_FILE,
                prefixesToMigrate = setOf("sales_force.id"),
            ),
        )
    }
}
