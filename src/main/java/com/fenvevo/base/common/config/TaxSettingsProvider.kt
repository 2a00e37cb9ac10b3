/*
 * Exposes tax settings as a StateFlow whose value may be null.
 */
package com.fenvevo.base.common.config

import kotlinx.coroutines.flow.StateFlow

interface TaxSettingsProvider {
    val taxSettings: StateFlow<TaxSettings?>
    suspend fun start()
}
