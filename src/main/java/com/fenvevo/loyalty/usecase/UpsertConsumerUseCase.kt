/*
 * Suspending call that takes a phone number string and reports its outcome as an untyped Result.
 */
package com.fenvevo.loyalty.usecase

interface UpsertConsumerUseCase {
    suspend operator fun invoke(phoneNumber: String): Result<Any>
}
