package com.fenvevo.identity.mfa.api.devicelinking

/**
 * Get device linking flows state
 */
interface GetDeviceLinkingStateUseCase {
    /**
     * Suspends; Unknown is a separate result from NoLinkedDevice.
     */
    suspend operator fun invoke(): DeviceLinkingState
}
