/*
 * Bridges the callback-based TokenProvider.getToken into one suspending call that returns the
 * token or null.
 */
package com.fenvevo.identity.auth.api.token.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun TokenProvider.getAccessToken(): String? {
    // Suspends until a callback resumes the continuation; errors never throw but collapse to null,
    // so callers cannot tell a failure from a missing token.
    return suspendCoroutine { continuation ->
        Log.dAndCrashTracker("getAccessToken() called")
        this.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String?) {
                Log.d("fetched token")
                continuation.resume(accessToken)
                // A null token is resumed unchanged and only logged.
                if (accessToken == null) {
                    Log.e("Fetched token is null")
                }
            }

            override fun onError(tokenError: TokenError?) {
                Log.e("Unable to fetch token: $tokenError")
                continuation.resume(null)
            }
        })
    }
}
