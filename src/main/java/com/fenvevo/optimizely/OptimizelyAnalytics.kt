package com.fenvevo.optimizely

/**
 * The analytics side of [Optimizely], injectable on its own.
 */
interface OptimizelyAnalytics
