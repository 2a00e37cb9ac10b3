package com.fenvevo.loyalty.usecase

interface GetLoyaltySignUpUrlUseCase {
    /**
     * The sign-up link shown with the receipt of the given sale (null when there is no sale).
     */
    operator fun invoke(saleId: String?): String
}
