/*
 * Tests the DataStore stores made by PreferencesDataStoreProvider. It covers writing, reading back
 * and removing values, including reading through a flow. It also covers migration from the
 * SharedPreferences file "old_prefs", which by default moves every key but can be limited to named
 * keys or key prefixes. Each test uses its own store name, so stores from different tests don't
 * share values.
 */
package com.fenvevo.core.localstorage

import android.content.Context
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider.InitializationStrategy.Migration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesDataStoreProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = PreferencesDataStoreProvider(context)

    private fun oldPreferences() = context.getSharedPreferences("old_prefs", Context.MODE_PRIVATE)

    @Test
    fun `a value is stored and read back`() = runBlocking {
        // Nothing has been written to old_prefs in this test, so it starts empty.
        val store = provider.provide(name = "test_store", strategy = Migration(from = "old_prefs"))

        store.put("merchant", "M123")
        store.put("count", 3)

        assertEquals("M123", store.getString("merchant"))
        assertEquals("M123", store.getStringAsFlow("merchant").first())
        // The 0 is the fallback used only when the key is absent.
        assertEquals(3, store.getInt("count", 0))
        store.remove("merchant")
        assertFalse(store.contains("merchant"))
        // After remove, both contains and the nullable getter report the key as absent.
        assertNull(store.getString("merchant"))
    }

    @Test
    fun `all keys of the old file move over by default`() = runBlocking {
        // The old file must be filled before provide, since migration reads it when the store is
        // set up; commit writes it synchronously.
        oldPreferences().edit().putBoolean("a", true).putString("b", "x").commit()

        val store = provider.provide(name = "all_keys_store", strategy = Migration(from = "old_prefs"))

        assertTrue(store.getBoolean("a", false))
        assertEquals(setOf("a", "b"), store.keys().map { it.name }.toSet())
    }

    @Test
    fun `named keys or prefixes limit what moves over`() = runBlocking {
        // Of the three keys, "other" matches only the key filter and "can_ask_camera" matches only
        // the prefix filter. "perm_denied_camera" matches neither, so it reaches no store.
        oldPreferences().edit().putInt("can_ask_camera", 1).putInt("perm_denied_camera", 2).putInt("other", 3).commit()

        val byKeys = provider.provide(name = "keys_store", strategy = Migration(from = "old_prefs", keys = setOf("other")))
        val byPrefix = provider.provide(name = "prefix_store", strategy = Migration(from = "old_prefs", prefixesToMigrate = setOf("can_ask_")))

        assertEquals(setOf("other"), byKeys.keys().map { it.name }.toSet())
        assertEquals(setOf("can_ask_camera"), byPrefix.keys().map { it.name }.toSet())
    }
}
