/*
 * Global entry point that delegates to one lazily built manager. getProvider returns a per-domain
 * provider. setUp replaces the application-wide modifiers and exporters and empties the provider
 * cache. Providers obtained before setUp keep their old configuration, so setUp should run before
 * any getProvider call.
 */
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.LogOwner
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.modifier.Modifier

object ObservabilityFactory {

    /**
     * SYNCHRONIZED makes sure that concurrent first calls from several threads still share a
     * single manager.
     */
    private val observabilityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ObservabilityManager()
    }

    fun getProvider(
        forDomain: String,
        owner: LogOwner,
        modifiers: List<Modifier> = emptyList<Modifier>()
    ): ObservabilityProvider {
        return observabilityManager.getProvider(forDomain, owner, modifiers)
    }

    fun setUp(
        modifiers: List<Modifier>,
        exporters: List<Exporter>,
        enableDebugLogs: Boolean = false
    ) {
        observabilityManager.update(
            applicationCustomModifiers = modifiers,
            applicationCustomExporters = exporters,
            enableDebugLogs = enableDebugLogs
        )
    }
}
