/*
 * Suspending check returning a Boolean for an entry point, defaulting to OTHER_SCREEN.
 */
package com.fenvevo.memberships.api

interface GetIsMerchantSwitcherEnabledUseCase {
    suspend operator fun invoke(
        entryPoint: MerchantSwitcherEntryPoint = MerchantSwitcherEntryPoint.OTHER_SCREEN,
    ): Boolean
}
