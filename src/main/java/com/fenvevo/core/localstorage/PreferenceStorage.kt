package com.fenvevo.core.localstorage

import kotlinx.coroutines.flow.Flow

/**
 * An interface to persisting small amount of data to device's storage.
 */
@Deprecated("Use PreferencesDataStore instead.")
interface PreferenceStorage {

    /**
     * Saves an integer value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The integer value to store.
     */
    fun put(key: String, value: Int)

    /**
     * Saves a long value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The long value to store.
     */
    fun put(key: String, value: Long)

    /**
     * Saves a string value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The string value to store.
     */
    fun put(key: String, value: String)

    /**
     * Saves a boolean value to storage with a specified key.
     *
     * @param key The key to use for storage.
     * @param value The boolean value to store.
     */
    fun put(key: String, value: Boolean)

    /**
     * Retrieves an integer value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default integer value to return if the key is not found.
     * @return The integer value associated with the key, or [defaultValue] if the key is not found.
     */
    fun getInt(key: String, defaultValue: Int): Int

    /**
     * Retrieves a long value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default long value to return if the key is not found.
     * @return The long value associated with the key, or [defaultValue] if the key is not found.
     */
    fun getLong(key: String, defaultValue: Long): Long

    /**
     * Retrieves a string value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @return The string value associated with the key, or `null` if the key is not found.
     */
    fun getString(key: String): String?

    /**
     * Retrieves a boolean value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default boolean value to return if the key is not found.
     * @return The boolean value associated with the key, or [defaultValue] if the key is not found.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Retrieves a float value from storage associated with a specified key.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default float value to return if the key is not found.
     * @return The float value associated with the key, or [defaultValue] if the key is not found.
     */
    fun getFloat(key: String, defaultValue: Float): Float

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
     * Retrieves a [Float] value from storage as a [Flow], allowing you to observe changes to the value.
     *
     * @param key The key to retrieve the value for.
     * @param defaultValue A default [Float] value to return if the key is not found.
     * @return A [Flow] of Float representing the retrieved value.
     */
    fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float>

    /**
     * Checks if a value exists in storage with a specified key.
     *
     * @param key The key to check for existence.
     * @return `true` if a value exists with the given key, `false` otherwise.
     */
    fun contains(key: String): Boolean

    /**
     * Removes a value from storage with the specified key.
     *
     * @param key The key of the value to remove.
     */
    fun remove(key: String)

    /**
     * Clears all stored data.
     */
    fun clear()
}
