/*
 * Implements the consumer upsert contract by ignoring the phone number and always returning a
 * Result failure with NotImplementedError.
 */
package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubUpsertConsumerUseCase @Inject constructor(): UpsertConsumerUseCase {

    override suspend operator fun invoke(phoneNumber: String): Result<Any> {
        return Result.failure(NotImplementedError("This is a stub implementation of StubUpsertConsumerUseCase"))
    }

}
