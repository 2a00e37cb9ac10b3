/*
 * Suspending update call with no arguments that reports success or failure through an untyped
 * Result.
 */
package com.fenvevo.loyalty.usecase

interface UpdateLoyaltySchemeUseCase {
    suspend operator fun invoke(): Result<Any>
}
