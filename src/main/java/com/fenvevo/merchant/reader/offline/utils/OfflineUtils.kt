package com.fenvevo.merchant.reader.offline.utils

import javax.inject.Inject

/** The offline code's dispatchers are the core ones. */
typealias CoroutinesDispatcherProvider = com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider

class OfflineTimestampProvider @Inject constructor() {
    fun getCurrentTimeMillis() = System.currentTimeMillis()
}
