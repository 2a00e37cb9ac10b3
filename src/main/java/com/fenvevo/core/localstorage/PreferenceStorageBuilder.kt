package com.fenvevo.core.localstorage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Deprecated("Use PreferencesDataStoreProvider instead.")
private inline fun <reified T> SharedPreferences.asFlow(key: String, crossinline getMethod: () -> T): Flow<T> =
    callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                // trySend never suspends. If the channel buffer is full, the value is dropped.
                trySend(getMethod())
            }
        }
        // Registering before the first read means a change made in between is still emitted.
        registerOnSharedPreferenceChangeListener(listener)
        trySend(getMethod())
        // The closure keeps the listener reachable while collecting. Preferences hold listeners
        // only weakly, so it would otherwise be collected and stop firing.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
