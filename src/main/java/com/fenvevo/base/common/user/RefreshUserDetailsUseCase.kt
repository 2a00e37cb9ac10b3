/*
 * Suspending use case that reports success or failure through a Result carrying no payload.
 */
package com.fenvevo.base.common.user

interface RefreshUserDetailsUseCase {
    suspend operator fun invoke(): Result<Unit>
}
