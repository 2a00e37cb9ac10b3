/*
 * Suspending use case, called like a function, that receives the lock-app-screen flag.
 */
package com.fenvevo.base.common.login

fun interface OnLoginSuccessUseCase {
    suspend operator fun invoke(isLaunchLockAppScreen: Boolean)
}
