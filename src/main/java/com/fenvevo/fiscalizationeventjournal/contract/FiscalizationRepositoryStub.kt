/*
 * Answers every fiscalization lookup with a successful false, never a failure, whatever codes are
 * passed.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class FiscalizationRepositoryStub @Inject constructor() : FiscalizationRepository {
    override suspend fun isMerchantFiscalized(
        merchantCode: String,
        countryCode: String,
    ): Result<Boolean> = Result.success(false)
}
