/*
 * Injectable loyalty scheme implementation whose invoke returns null on every call.
 */
package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubGetLoyaltySchemeUseCase @Inject constructor() : GetLoyaltySchemeUseCase {

    override fun invoke() = null

}
