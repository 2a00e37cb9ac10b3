/*
 * Scheme value in which reward and signupPromotion may be null, but rewardStructure is always
 * required.
 */
package com.fenvevo.loyalty.model

data class LoyaltyScheme(
    val reward: Reward?,
    val signupPromotion: Promotion?,
    val rewardStructure: RewardStructure
)
