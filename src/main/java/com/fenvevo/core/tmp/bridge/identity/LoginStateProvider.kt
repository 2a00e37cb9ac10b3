/*
 * Declares one query that answers whether a user is currently logged in.
 */
package com.fenvevo.core.tmp.bridge.identity

interface LoginStateProvider {
    fun isLoggedIn(): Boolean
}
