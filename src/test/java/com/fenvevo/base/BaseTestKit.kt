/*
 * Shared fixtures for JVM tests. It provides a fixed ConfigProvider, a map-backed RemoteConfig,
 * and a fixed DeviceInformation. It also provides localEnvironment, which writes a custom
 * environment named "local" into the app's cache directory and returns the EnvironmentProvider the
 * tests hand to network and telemetry code. Callers pass a `change` lambda that points one host of
 * that environment at a local server.
 */
package com.fenvevo.base

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.RemoteFeatureConfiguration
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.system.environment.Environment
import com.fenvevo.core.system.environment.EnvironmentProvider
import com.fenvevo.core.system.environment.EnvironmentStorage
import java.io.File
import java.io.ObjectOutputStream

/** Build facts of an internal build whose default environment is "local". */
class TestConfig(override val isInternalBuild: Boolean = false, override val applicationId: String = "com.evledor") : ConfigProvider {
    override val areEnvironmentChangesAllowed = true
    /**
     * Matches the name localEnvironment writes, so code asking for the default environment gets
     * the test's modified copy.
     */
    override val defaultEnvironment = "local"
    override val areAppDistributionUpdatesEnabled = false
    override val isTablet = false
    override val isRegisterPlus = false
    override var isAppInBackground = false
}

/** Remote flags as the service would hand them out. */
class TestRemoteConfig(private val flags: Map<String, Boolean>, private val strings: Map<String, String> = emptyMap()) : RemoteConfig {
    override var notifier: RemoteConfig.Notifier? = null
    override fun fetch(cacheExpirationSeconds: Long) = Unit
    /**
     * Any flag not in the map reads as off.
     */
    override fun boolForIdentifier(identifier: String) = flags[identifier] ?: false
    /**
     * Any string not in the map reads as "".
     */
    override fun cachedStringForIdentifier(identifier: String) = strings[identifier] ?: ""
    override fun lastSuccessfulFetchTimeMillis() = 0L
    override fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? = null
}

/**
 * The app's environment handler with a custom environment "local" (the app's own custom
 * environments file) whose hosts are this machine.
 */
fun localEnvironment(context: Context, config: ConfigProvider, change: (Environment) -> Environment): EnvironmentProvider {
    // Uses its own DataStore name, environment_test, so environment settings written here are kept
    // apart from the other stores the tests create.
    val storage = EnvironmentStorage(
        PreferencesDataStoreProvider(context).provide("environment_test", PreferencesDataStoreProvider.InitializationStrategy.Migration(from = "none")),
    )
    val provider = EnvironmentProvider(context, config, storage)
    // Starts from the production environment with every field kept, renames it "local", then lets
    // the caller replace fields, for example `it.copy(apiGateway = ...)`.
    val local = change(provider.getEnvironment("production").copy(name = "local"))
    // Writes a serialized HashMap of name to Environment. Each call replaces the previous file in
    // the cache directory.
    ObjectOutputStream(File(context.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("local" to local)) }
    return provider
}

/**
 * Fixed device values shared by telemetry tests. Unlike every other field here,
 * userDefinedDeviceName is empty.
 */
val testDevice = DeviceInformation(
    appVersionName = "1.2.3", appVersionCode = 123, bundleIdentifier = "com.evledor", systemName = "Android",
    systemVersion = "15", deviceId = "device-1", deviceModel = "Model", deviceManufacturer = "Maker",
    preferredAbi = "arm64-v8a", userDefinedDeviceName = "", languageCode = "de",
)
