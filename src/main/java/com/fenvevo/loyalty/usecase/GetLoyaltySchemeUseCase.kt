package com.fenvevo.loyalty.usecase

import com.fenvevo.loyalty.model.LoyaltyScheme

interface GetLoyaltySchemeUseCase {
    /**
     * Not suspending: the success screen reads it while building its state. Null means no scheme.
     */
    operator fun invoke(): LoyaltyScheme?
}
