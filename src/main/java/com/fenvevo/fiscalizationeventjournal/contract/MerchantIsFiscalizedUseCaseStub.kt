/*
 * Reports every merchant as not fiscalized, with no repository call.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class MerchantIsFiscalizedUseCaseStub @Inject constructor() : MerchantIsFiscalizedUseCase {
    override suspend operator fun invoke(): Boolean = false
}
