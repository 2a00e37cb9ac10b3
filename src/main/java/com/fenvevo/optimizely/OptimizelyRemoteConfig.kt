package com.fenvevo.optimizely

/**
 * The remote-configuration side of [Optimizely], injectable on its own.
 */
interface OptimizelyRemoteConfig
