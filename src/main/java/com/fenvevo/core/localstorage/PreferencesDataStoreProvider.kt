package com.fenvevo.core.localstorage

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import javax.inject.Inject

/**
 * An empty set, so iterating it does nothing and every membership check is false.
 */
val ALL_KEYS: Set<String> = emptySet()

/**
 * Opens the DataStore file [name] once per call; callers keep the result as a singleton, since one
 * file may have only one open DataStore in a process.
 */
class PreferencesDataStoreProvider @Inject constructor(private val context: Context) {

    sealed class InitializationStrategy {
        /**
         * Copies values from the SharedPreferences file [from] on first use: the given [keys]
         * (ALL_KEYS: every key), or, when [prefixesToMigrate] is not empty, the keys that start with
         * one of them.
         */
        data class Migration(
            val from: String,
            val keys: Set<String> = ALL_KEYS,
            val prefixesToMigrate: Set<String> = emptySet(),
        ) : InitializationStrategy()
    }

    fun provide(name: String, strategy: InitializationStrategy): PreferencesDataStore {
        val migrations = when (strategy) {
            is InitializationStrategy.Migration -> listOf(
                when {
                    strategy.prefixesToMigrate.isNotEmpty() -> SharedPreferencesMigration(
                        context,
                        strategy.from,
                        context.getSharedPreferences(strategy.from, Context.MODE_PRIVATE).all.keys
                            .filter { key -> strategy.prefixesToMigrate.any { key.startsWith(it) } }
                            .toSet(),
                    )
                    strategy.keys === ALL_KEYS -> SharedPreferencesMigration(context, strategy.from)
                    else -> SharedPreferencesMigration(context, strategy.from, strategy.keys)
                },
            )
        }
        return PreferencesDataStoreImpl(
            PreferenceDataStoreFactory.create(migrations = migrations) {
                context.preferencesDataStoreFile(name)
            },
        )
    }
}
