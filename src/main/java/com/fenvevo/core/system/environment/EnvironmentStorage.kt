/*
 * Stores the chosen environment name under a single preference key and exposes it as a flow of
 * nullable values. Each read of environmentName asks the data store for a new flow.
 * EnvironmentProvider treats a null value as unset.
 */
package com.fenvevo.core.system.environment

import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.core.system.di.EnvironmentDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EnvironmentStorage
    @Inject
    constructor(
        @EnvironmentDataStore private val preferencesDataStore: PreferencesDataStore,
    ) {
        val environmentName: Flow<String?>
            get() = preferencesDataStore.getStringAsFlow(KEY_ENVIRONMENT_NAME)

        suspend fun setEnvironmentName(name: String) {
            preferencesDataStore.put(KEY_ENVIRONMENT_NAME, name)
        }

        companion object {
            const val KEY_ENVIRONMENT_NAME = "environment_name"
        }
    }
