/*
 * Suspending call that takes a ucdId and returns an untyped value or a failure in a Result.
 */
package com.fenvevo.loyalty.usecase

interface GetConsumerInfoAndRewardsUseCase {
    suspend operator fun invoke(ucdId: String): Result<Any>
}
