package com.fenvevo.core.localstorage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes suspend, while the *AsFlow methods return flows that emit updates for one key.
 * Every type has a default-taking getter except String, which yields null when the key is absent.
 * keys() returns typed DataStore keys rather than plain names, so a caller must match both name
 * and type. Unlike PreferenceStorage, floats can be written as well as read here.
 */
interface PreferencesDataStore {

    /**
     * Saves a float value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The float value to store.
     */
    suspend fun put(key: String, value: Float)

    /**
     * Saves an integer value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The integer value to store.
     */
    suspend fun put(key: String, value: Int)

    /**
     * Saves a long value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The long value to store.
     */
    suspend fun put(key: String, value: Long)

    /**
     * Saves a string value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The string value to store.
     */
    suspend fun put(key: String, value: String)

    /**
     * Saves a boolean value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The boolean value to store.
     */
    suspend fun put(key: String, value: Boolean)

    /**
     * Retrieves a [Float] value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default [Float] value to return if the key is not found.
     * @return The [Float] value associated with the key, or [defaultValue] if the key is not found.
     */
    suspend fun getFloat(key: String, defaultValue: Float): Float

    /**
     * Retrieves an integer value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default integer value to return if the key is not found.
     * @return The integer value associated with the key, or [defaultValue] if the key is not found.
     */
    suspend fun getInt(key: String, defaultValue: Int): Int

    /**
     * Retrieves a long value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default long value to return if the key is not found.
     * @return The long value associated with the key, or [defaultValue] if the key is not found.
     */
    suspend fun getLong(key: String, defaultValue: Long): Long

    /**
     * Retrieves a string value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @return The string value associated with the key, or `null` if the key is not found.
     */
    suspend fun getString(key: String): String?

    /**
     * Retrieves a boolean value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default boolean value to return if the key is not found.
     * @return The boolean value associated with the key, or [defaultValue] if the key is not found.
     */
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Retrieves a [Float] value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default [Float] value to return if the key is not found.
     * @return A [Flow] of [Float] representing the retrieved value.
     */
    fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float>


    /**
     * Retrieves an integer value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default integer value to return if the key is not found.
     * @return A [Flow] of [Int] representing the retrieved value.
     */
    fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int>

    /**
     * Retrieves a long value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default long value to return if the key is not found.
     * @return A [Flow] of [Long] representing the retrieved value.
     */
    fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long>

    /**
     * Retrieves a string value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @return A [Flow] of String? representing the retrieved value.
     */
    fun getStringAsFlow(key: String): Flow<String?>

    /**
     * Retrieves a boolean value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default boolean value to return if the key is not found.
     * @return A [Flow] of [Boolean] representing the retrieved value.
     */
    fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean>

    /**
     * Checks if a value exists in storage with a specified key.
     *
     * @param key The key to check for existence.
     * @return `true` if a value exists with the given key, `false` otherwise.
     */
    suspend fun contains(key: String): Boolean

    /**
     * Removes a value from storage with the specified key.
     *
     * @param key The key of the value to remove.
     */
    suspend fun remove(key: String)

    /**
     * Retrieves all keys in preferences.
     *
     * Returns a set of all stored keys.
     */
    suspend fun keys(): Set<Preferences.Key<*>>

    /**
     * Clears all stored data.
     */
    suspend fun clear()
}
