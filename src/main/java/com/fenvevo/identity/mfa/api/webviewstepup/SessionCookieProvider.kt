/*
 * Suspending lookup that maps an access token to a session cookie, or to null.
 */
package com.fenvevo.identity.mfa.api.webviewstepup

fun interface SessionCookieProvider {
    suspend fun getSessionCookie(accessToken: String): SessionCookie?
}
