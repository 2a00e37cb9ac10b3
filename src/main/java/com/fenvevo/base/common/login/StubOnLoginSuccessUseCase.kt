/*
 * No-op implementation that ignores the flag and returns at once, doing nothing.
 */
package com.fenvevo.base.common.login

class StubOnLoginSuccessUseCase : OnLoginSuccessUseCase {
    override suspend operator fun invoke(isLaunchLockAppScreen: Boolean) {
    }
}
