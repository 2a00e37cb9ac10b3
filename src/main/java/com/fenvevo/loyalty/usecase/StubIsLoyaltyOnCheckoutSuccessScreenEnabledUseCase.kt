/*
 * Injectable implementation that always answers false, so loyalty content stays off the success
 * screen.
 */
package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase @Inject constructor() :
    IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase {

    override fun invoke(): Boolean = false

}
