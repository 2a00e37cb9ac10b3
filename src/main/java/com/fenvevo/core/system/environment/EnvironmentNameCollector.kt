/*
 * Turns each environment name it receives into an Environment, using the config default when the
 * name is null, and passes it downstream.
 */
package com.fenvevo.core.system.environment

import kotlinx.coroutines.flow.FlowCollector

class EnvironmentNameCollector(
    private val collector: FlowCollector<Environment>,
    private val provider: EnvironmentProvider,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val name = value ?: provider.configProvider.defaultEnvironment
        collector.emit(provider.getEnvironment(name))
    }
}
