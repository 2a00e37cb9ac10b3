package com.fenvevo.txresult.usecase

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.core.system.config.ConfigProvider
import javax.inject.Inject

/**
 * How long the success screen stays before it dismisses itself: the remote value when one is set,
 * else a shorter default on payment terminals (the next customer waits there) than elsewhere.
 */
class GetSuccessScreenTimeoutMillisUseCase @Inject constructor(
    private val configProvider: ConfigProvider,
    private val remoteConfig: RemoteConfig,
) {
    operator fun invoke(): Long =
        remoteConfig.cachedStringForIdentifier(REMOTE_TIMEOUT_KEY).toLongOrNull()
            ?: if (configProvider.isTerminalApp) TERMINAL_TIMEOUT_MILLIS else DEFAULT_TIMEOUT_MILLIS

    private companion object {
        const val REMOTE_TIMEOUT_KEY = "tx_success_screen_timeout_millis"
        const val TERMINAL_TIMEOUT_MILLIS = 5_000L
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
    }
}
