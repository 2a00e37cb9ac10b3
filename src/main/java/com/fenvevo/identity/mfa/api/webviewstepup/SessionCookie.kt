/*
 * Holds one cookie as a name and value pair.
 */
package com.fenvevo.identity.mfa.api.webviewstepup

data class SessionCookie(
    val name: String,
    val value: String,
)
