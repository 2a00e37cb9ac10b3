/*
 * Implements the earnings contract by ignoring the sale ID and always returning a Result failure
 * that holds NotImplementedError.
 */
package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubGetEarningsAndRewardsUseCase @Inject constructor(): GetEarningsAndRewardsUseCase {

    override suspend operator fun invoke(saleId: String): Result<Any> {
        return Result.failure(NotImplementedError("This is a stub implementation of StubGetEarningsAndRewardsUseCase"))
    }

}
