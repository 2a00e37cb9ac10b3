/*
 * Declares one access-token check that takes no input and returns nothing.
 */
package com.fenvevo.core.tmp.bridge.identity

interface AccessTokenChecker {
    fun checkAccessToken()
}
