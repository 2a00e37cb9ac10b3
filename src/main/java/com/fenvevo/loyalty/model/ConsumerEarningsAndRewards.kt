/*
 * Immutable value holding a sale's reward structure, point counts, rewards and earned-reward
 * strings.
 */
package com.fenvevo.loyalty.model

data class ConsumerEarningsAndRewards(
    val saleId: String,
    val rewardStructure: RewardStructure,
    val consumerPoints: Int,
    val pointsEarned: Int,
    val rewards: List<Reward>,
    val rewardsEarned: List<String>
)
