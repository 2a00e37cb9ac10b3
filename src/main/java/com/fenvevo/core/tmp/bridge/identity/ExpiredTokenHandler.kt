/*
 * Declares a redirect to login that takes an optional deep link, the screen name and a reason.
 */
package com.fenvevo.core.tmp.bridge.identity

interface ExpiredTokenHandler {
    fun redirectToLogin(deepLink: String?, screenName: String, reason: String)
}
