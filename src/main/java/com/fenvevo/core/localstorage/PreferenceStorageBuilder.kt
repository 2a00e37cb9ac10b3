/*
 * Builds PreferenceStorage objects over a named SharedPreferences file. Each write runs in its own
 * editor transaction, and plain reads go straight to the preferences. Every AsFlow method wraps a
 * change listener in a callbackFlow: it registers the listener, emits the current value, then
 * unregisters once the collector cancels. Flows re-read through the matching getter, so they use
 * the same default as a plain read.
 */
package com.fenvevo.core.localstorage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Deprecated("Use PreferencesDataStoreProvider instead.")
private inline fun <reified T> SharedPreferences.asFlow(key: String, crossinline getMethod: () -> T): Flow<T> =
    callbackFlow {
        // The listener fires for every changed key in the file, so this key check keeps unrelated
        // writes from emitting.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                // trySend does not suspend, which matters because the listener runs outside the
                // coroutine; a failed send is dropped.
                trySend(getMethod())
            }
        }
        // Registering before the first read means a change landing between the two is still
        // emitted, at worst as a repeat.
        registerOnSharedPreferenceChangeListener(listener)
        trySend(getMethod())
        // awaitClose keeps the producer open until the collector cancels; callbackFlow throws if
        // the block ends without it.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

@Deprecated("")
class PreferenceStorageBuilder @Inject constructor(private val context: Context) {

    /**
     * Each call makes a new wrapper, but Context returns one shared SharedPreferences instance per
     * file name, so wrappers over the same name see each other's writes.
     */
    fun build(fileName: String): PreferenceStorage {
        return SharedPreferenceStorage(fileName, context)
    }

    class SharedPreferenceStorage(val fileName: String, context: Context) : PreferenceStorage {

        /**
         * lazy delays opening and loading the file until the first read or write.
         */
        private val sharedPreferences by lazy {
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }

        override fun put(key: String, value: Int) {
            // The androidx edit extension applies by default, so memory updates at once and the
            // disk write happens in the background.
            sharedPreferences.edit {
                putInt(key, value)
            }
        }

        override fun put(key: String, value: Long) {
            sharedPreferences.edit {
                putLong(key, value)
            }
        }

        override fun put(key: String, value: Boolean) {
            sharedPreferences.edit {
                putBoolean(key, value)
            }
        }

        override fun put(key: String, value: String) {
            sharedPreferences.edit {
                putString(key, value)
            }
        }

        override fun clear() {
            sharedPreferences.edit {
                // Inside the edit lambda this resolves to the Editor's clear, not this method, so
                // it is not recursive; the same holds for remove below.
                clear()
            }
        }

        override fun contains(key: String): Boolean {
            return sharedPreferences.contains(key)
        }

        /**
         * Like the other getters, this returns the default only when the key is absent; a value
         * stored under another type makes SharedPreferences throw ClassCastException.
         */
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> {
            // Capturing the instance once lets the same object receive both the register and the
            // unregister call.
            val target = sharedPreferences
            return callbackFlow {
                // SharedPreferences holds listeners only weakly, so this one stays alive through
                // the awaitClose lambda that references it.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) {
                        trySend(getBoolean(key, defaultValue))
                    }
                }
                target.registerOnSharedPreferenceChangeListener(listener)
                // Send current value to the flow collector
                trySend(getBoolean(key, defaultValue))
                awaitClose { target.unregisterOnSharedPreferenceChangeListener(listener) }
            }
        }

        override fun getFloat(key: String, defaultValue: Float): Float {
            return sharedPreferences.getFloat(key, defaultValue)
        }

        override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> {
            val target = sharedPreferences
            return callbackFlow {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) {
                        trySend(getFloat(key, defaultValue))
                    }
                }
                target.registerOnSharedPreferenceChangeListener(listener)
                // Send current value to the flow collector
                trySend(getFloat(key, defaultValue))
                awaitClose { target.unregisterOnSharedPreferenceChangeListener(listener) }
            }
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            return sharedPreferences.getInt(key, defaultValue)
        }

        /**
         * For example, with the key absent and defaultValue 5, a collector first gets 5; after
         * put(key, 7) the listener fires and it gets 7.
         */
        override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> {
            val target = sharedPreferences
            return callbackFlow {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) {
                        trySend(getInt(key, defaultValue))
                    }
                }
                target.registerOnSharedPreferenceChangeListener(listener)
                // Send current value to the flow collector
                trySend(getInt(key, defaultValue))
                awaitClose { target.unregisterOnSharedPreferenceChangeListener(listener) }
            }
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return sharedPreferences.getLong(key, defaultValue)
        }

        override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> {
            val target = sharedPreferences
            return callbackFlow {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) {
                        trySend(getLong(key, defaultValue))
                    }
                }
                target.registerOnSharedPreferenceChangeListener(listener)
                // Send current value to the flow collector
                trySend(getLong(key, defaultValue))
                awaitClose { target.unregisterOnSharedPreferenceChangeListener(listener) }
            }
        }

        override fun getString(key: String): String? {
            // Passing null as the default is what lets an absent key come back as null.
            return sharedPreferences.getString(key, null)
        }

        override fun getStringAsFlow(key: String): Flow<String?> {
            val target = sharedPreferences
            return callbackFlow {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) {
                        trySend(getString(key))
                    }
                }
                target.registerOnSharedPreferenceChangeListener(listener)
                // Send current value to the flow collector
                trySend(getString(key))
                awaitClose { target.unregisterOnSharedPreferenceChangeListener(listener) }
            }
        }

        override fun remove(key: String) {
            sharedPreferences.edit {
                remove(key)
            }
        }
    }
}
