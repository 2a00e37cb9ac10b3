/*
 * Suspends the caller until a remote fetch reports either success or failure. It does this by
 * swapping in a notifier that resumes the coroutine, and the finally block always restores the
 * previous notifier.
 */
package com.fenvevo.core.featureflag.remote

import com.fenvevo.analyticskit.RemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun RemoteConfig.forceFetchRemoteFlag() {
    val previousNotifier = this.notifier
    return try {
        suspendCancellableCoroutine { continuation ->
            notifier = object : RemoteConfig.Notifier {
                override fun onConfigUpdateLoading() {
                    // no-op
                }

                override fun onConfigUpdateSuccess() {
                    // The isActive check stops a second callback, or one arriving after
                    // cancellation, from resuming the continuation twice.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onConfigUpdateFailed() {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
            fetch(0)
        }
    } finally {
        notifier = previousNotifier
    }
}
