/*
 * Publishes refreshed access tokens to observers and, while anyone is subscribed, schedules a
 * refresh for the moment the current token expires. Subscribing through observeTokenRefresh calls
 * startRefreshTokenIfNeeded, which reads the expiry from the repository and schedules a task with
 * TaskScheduler. The task asks the TokenProvider for a token, emits it on the shared flow, and
 * calls startRefreshTokenIfNeeded again to schedule the next expiry. taskScheduled holds the
 * pending future, so further subscriptions do not add a second task while one is waiting.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class AppRefreshTokenProvider(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: AuthLoggingContract,
) : RefreshTokenProvider {

    /**
     * This is the most recently scheduled future and is never reset; hasScheduledTask relies only
     * on its remaining delay.
     */
    private var taskScheduled: ScheduledFuture<*>? = null

    /**
     * With replay 1, a new subscriber gets the latest token. DROP_OLDEST means tryEmit never fails
     * for lack of buffer space.
     */
    private val refreshToken = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * A task counts as pending only while its delay is positive; once it is due or running, a new
     * one may be scheduled, and a null future counts as none.
     */
    private val hasScheduledTask: Boolean
        get() = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0L) > 0

    private val hasSubscribers: Boolean
        get() = refreshToken.subscriptionCount.value > 0

    /**
     * Synchronized so that a new subscription and the success callback cannot both see no pending
     * task and schedule two refreshes.
     */
    @Synchronized
    private fun startRefreshTokenIfNeeded() {
        val authState = repository.getLatestAuthState()
        val accessTokenExpirationTime = authState.accessTokenExpirationTime

        // A missing expiry is treated as 0, which gives a negative remainder, so nothing is
        // scheduled. An expiry 10000 ms ahead schedules the task with a 10000 ms delay.
        val remainingTimeInMs = (accessTokenExpirationTime ?: 0L) - System.currentTimeMillis()

        // An already expired token is skipped, while a remainder of exactly 0 schedules the
        // refresh at once.
        val hasRemainingTime = remainingTimeInMs >= 0

        if (hasSubscribers && hasRemainingTime && !hasScheduledTask) {
            taskScheduled = taskScheduler.schedule(remainingTimeInMs) {
                tokenProvider.getToken(
                    object : TokenProvider.TokenCallback {
                        override fun onSuccess(accessToken: String?) {
                            Log.d("Token refreshed with success.")
                            identityObservabilityLogger.logTokenRefreshResult(true, null)
                            accessToken?.let { refreshToken.tryEmit(it) }
                            // The next refresh is scheduled from the new expiry; on error nothing
                            // is rescheduled, so auto-refresh stops until a later subscription
                            // restarts it.
                            startRefreshTokenIfNeeded()
                        }

                        override fun onError(tokenError: TokenError?) {
                            Log.d("Error on auto-refresh token. Error: ${tokenError?.message}")
                            identityObservabilityLogger.logTokenRefreshResult(false, tokenError)
                        }
                    },
                )
            }
        }
    }

    override fun observeTokenRefresh(): SharedFlow<String> {
        return refreshToken.onSubscription {
            Log.d("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }
    }
}
