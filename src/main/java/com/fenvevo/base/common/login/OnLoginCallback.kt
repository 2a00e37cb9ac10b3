/*
 * Single-method suspending callback, so it can be given as a lambda, taking a lock-app-screen
 * flag.
 */
package com.fenvevo.base.common.login

fun interface OnLoginCallback {
    suspend fun onLoginSuccess(isLaunchLockAppScreen: Boolean)
}
