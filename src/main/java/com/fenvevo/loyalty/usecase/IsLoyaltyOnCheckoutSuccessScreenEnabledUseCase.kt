/*
 * Tells whether the checkout success screen shows loyalty content.
 */
package com.fenvevo.loyalty.usecase

interface IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase {
    operator fun invoke(): Boolean
}
