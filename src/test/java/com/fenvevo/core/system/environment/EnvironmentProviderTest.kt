/*
 * Exercises the environment provider against real storage on Robolectric. Each test builds a fresh
 * provider from a build configuration, the DataStore the DI module provides, and a storage wrapper
 * around that store. A choice made with setEnvironment shows up later on environmentUpdateFlow and
 * savedEnvironment, so the tests wait for those before they read URLs or types. Custom
 * environments come from a serialized map in the cache directory. The static URL resolver is
 * checked on its own.
 */
package com.fenvevo.core.system.environment

import android.content.Context
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.system.config.AppConfigProvider
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.core.system.di.HiltCoreSystemModule
import java.io.File
import java.io.ObjectOutputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnvironmentProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun environmentProvider(changesAllowed: Boolean = true): EnvironmentProvider {
        // Only the fourth argument varies between tests; as built here, the provider starts on the
        // base URL that the first test checks.
        val config = AppConfigProvider(BuildConfiguration("com.example.pos", "1.0", true, changesAllowed, "production", false), context)
        val store = HiltCoreSystemModule.provideEnvironmentPreferencesDataStore(PreferencesDataStoreProvider(context))
        return EnvironmentProvider(context, config, EnvironmentStorage(store))
    }

    @Test
    fun `the chosen environment gives its URLs`() = runBlocking {
        val provider = environmentProvider()
        assertEquals("https://triangle-ng.payments.example/api/0.1/", provider.apiBaseUrl)

        provider.setEnvironment("staging")

        // setEnvironment returns before the flow carries the new value, so the test waits up to 30
        // seconds for the staging emission; the cast drops the nullable type of the flow's
        // elements.
        val staging = withTimeout(30_000) { provider.environmentUpdateFlow.first { it?.name == "staging" } as Environment }
        assertEquals("https://triangle-ng.payments-stage.example/", staging.apiUrl)
        assertEquals("https://auth.payments-stage.example/", staging.authUrl)
        assertEquals(EnvironmentType.STAGING, provider.environmentType())
    }

    @Test
    fun `a custom environment comes first and counts as custom`() = runBlocking {
        val provider = environmentProvider()
        // copy keeps every other field of theta and replaces only the name and the api root.
        val local = provider.getEnvironment("theta").copy(name = "local", api = "http://127.0.0.1:8080/")
        // The file holds a Java-serialized HashMap from name to Environment, so Environment must
        // be Serializable or writeObject throws; it is written before the choice is made.
        ObjectOutputStream(File(context.cacheDir, "custom_environments").outputStream()).use {
            it.writeObject(hashMapOf("local" to local))
        }

        provider.setEnvironment("local")
        // Read the flow only once the name is stored: on Robolectric, custom environments read back
        // on a background thread resolve Environment through another class loader than the test's.
        withTimeout(30_000) { while (provider.savedEnvironment != "local") delay(10) }
        assertEquals("local", provider.environmentUpdateFlow.value?.name)
        // The custom api root gains the same api/0.1/ path that the production base URL shows in
        // the first test.
        assertEquals("http://127.0.0.1:8080/api/0.1/", provider.apiBaseUrl)
        assertEquals(EnvironmentType.CUSTOM, provider.environmentType())
    }

    @Test
    fun `environment changes are refused where the build forbids them`() {
        // With changes disallowed, the call itself throws, so there is nothing to wait for.
        assertThrows(IllegalStateException::class.java) { environmentProvider(changesAllowed = false).setEnvironment("staging") }
    }

    @Test
    fun `the resolver knows three environments and their URL types only`() {
        // Lookup accepts the capitalised name Theta; an unknown environment name, or a URL type
        // with no entry, throws IllegalArgumentException.
        assertEquals("https://api-theta.payments-stage.example/", EndpointEnvironmentURLResolver.getUrl("Theta", "api_gateway"))
        assertThrows(IllegalArgumentException::class.java) { EndpointEnvironmentURLResolver.getUrl("local", "api") }
        assertThrows(IllegalArgumentException::class.java) { EndpointEnvironmentURLResolver.getUrl("production", "support_api") }
    }
}
