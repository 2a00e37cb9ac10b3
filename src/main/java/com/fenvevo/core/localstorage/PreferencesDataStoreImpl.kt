/*
 * Stores typed values in one DataStore<Preferences>, building a typed key from the string name on
 * every call. Writes go through edit, which applies each change as one transaction. One-shot reads
 * take the first snapshot emitted by dataStore.data. The AsFlow reads map every later snapshot, so
 * collectors see each change. contains, remove and keys work on key names taken from the current
 * snapshot.
 */
package com.fenvevo.core.localstorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * PreferencesDataStore over one androidx DataStore file. A key is looked up by name and type.
 */
internal class PreferencesDataStoreImpl(private val dataStore: DataStore<Preferences>) : PreferencesDataStore {

    /**
     * edit suspends until the change is written, and a failed write throws from this call.
     */
    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /**
     * Reads the current snapshot once through first(); the result is null when the key was never
     * written.
     */
    private suspend fun <T> get(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    override suspend fun put(key: String, value: Float) = set(floatPreferencesKey(key), value)

    override suspend fun put(key: String, value: Int) = set(intPreferencesKey(key), value)

    override suspend fun put(key: String, value: Long) = set(longPreferencesKey(key), value)

    override suspend fun put(key: String, value: String) = set(stringPreferencesKey(key), value)

    override suspend fun put(key: String, value: Boolean) = set(booleanPreferencesKey(key), value)

    /**
     * The default applies only when nothing is stored; a stored 0f is returned as it is.
     */
    override suspend fun getFloat(key: String, defaultValue: Float): Float = get(floatPreferencesKey(key)) ?: defaultValue

    override suspend fun getInt(key: String, defaultValue: Int): Int = get(intPreferencesKey(key)) ?: defaultValue

    override suspend fun getLong(key: String, defaultValue: Long): Long = get(longPreferencesKey(key)) ?: defaultValue

    /**
     * Has no default parameter, so an absent string comes back as null.
     */
    override suspend fun getString(key: String): String? = get(stringPreferencesKey(key))

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        get(booleanPreferencesKey(key)) ?: defaultValue

    /**
     * A write to any other key in the file also produces a new emission, possibly with an
     * unchanged value.
     */
    override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> =
        dataStore.data.map { it[floatPreferencesKey(key)] ?: defaultValue }

    override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> =
        dataStore.data.map { it[intPreferencesKey(key)] ?: defaultValue }

    override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> =
        dataStore.data.map { it[longPreferencesKey(key)] ?: defaultValue }

    override fun getStringAsFlow(key: String): Flow<String?> = dataStore.data.map { it[stringPreferencesKey(key)] }

    override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
        dataStore.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }

    /**
     * Matches by name only, so a key written as any of the five types counts.
     */
    override suspend fun contains(key: String): Boolean = keys().any { it.name == key }

    /**
     * Filters the stored keys by name, so the caller need not know the value type. Every match is
     * removed in one edit, and an unknown name changes nothing.
     */
    override suspend fun remove(key: String) {
        dataStore.edit { preferences ->
            preferences.asMap().keys.filter { it.name == key }.forEach { preferences.remove(it) }
        }
    }

    /**
     * Reflects a single snapshot; writes made later are not in the returned set.
     */
    override suspend fun keys(): Set<Preferences.Key<*>> = dataStore.data.first().asMap().keys

    /**
     * Removes every key in the DataStore in one edit, including keys written by other users of the
     * same file.
     */
    override suspend fun clear() {
        dataStore.edit { it.clear() }
    }
}
