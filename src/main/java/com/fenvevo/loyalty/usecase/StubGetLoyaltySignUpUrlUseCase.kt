package com.fenvevo.loyalty.usecase

import javax.inject.Inject

class StubGetLoyaltySignUpUrlUseCase @Inject constructor() : GetLoyaltySignUpUrlUseCase {

    // No loyalty programme behind the stub, so there is no sign-up link.
    override fun invoke(saleId: String?): String = ""

}
