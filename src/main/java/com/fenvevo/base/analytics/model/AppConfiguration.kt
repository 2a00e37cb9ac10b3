package com.fenvevo.base.analytics.model

/**
 * Build facts that observability set-up depends on.
 */
data class AppConfiguration(val isDebugBuild: Boolean)
