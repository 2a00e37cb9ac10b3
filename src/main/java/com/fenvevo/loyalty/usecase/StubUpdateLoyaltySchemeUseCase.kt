/*
 * Implements the loyalty scheme update contract by always returning a Result failure that carries
 * NotImplementedError, so it never succeeds.
 */
package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubUpdateLoyaltySchemeUseCase @Inject constructor() : UpdateLoyaltySchemeUseCase {

    override suspend operator fun invoke(): Result<Any> {
        return Result.failure(NotImplementedError("This is a stub implementation of GetLoyaltySchemeUseCase"))
    }

}
