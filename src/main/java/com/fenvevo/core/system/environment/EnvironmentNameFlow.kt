/*
 * Wraps a flow of nullable environment names so that every collection feeds it through
 * EnvironmentNameCollector and yields Environment values instead.
 */
package com.fenvevo.core.system.environment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnvironmentNameFlow(
    private val upstream: Flow<String?>,
    private val provider: EnvironmentProvider,
) : Flow<Environment> {
    override suspend fun collect(collector: FlowCollector<Environment>) {
        upstream.collect(EnvironmentNameCollector(collector, provider))
    }
}
