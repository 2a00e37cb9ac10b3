/*
 * Loyalty state for a transaction: either enabled, carrying the reward structure, the reward, a
 * receipt image URL and an optional signup promotion, or not enabled.
 */
package com.fenvevo.txresult.success.model

import com.fenvevo.loyalty.model.Promotion
import com.fenvevo.loyalty.model.Reward
import com.fenvevo.loyalty.model.RewardStructure

sealed class LoyaltyInfo {
    data class Enabled(
        val rewardStructure: RewardStructure,
        val signupPromotion: Promotion?,
        val reward: Reward,
        val receiptImageUrl: String
    ) : LoyaltyInfo()

    data object NotEnabled : LoyaltyInfo()
}
