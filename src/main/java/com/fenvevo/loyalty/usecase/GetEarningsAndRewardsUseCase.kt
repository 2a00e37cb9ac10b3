/*
 * Suspending call that takes a sale ID and returns an untyped Result, either success or failure.
 */
package com.fenvevo.loyalty.usecase

interface GetEarningsAndRewardsUseCase {
    suspend operator fun invoke(saleId: String): Result<Any>
}
