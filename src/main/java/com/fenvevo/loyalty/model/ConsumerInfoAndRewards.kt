/*
 * Immutable snapshot of reward structure, points and rewards, where name defaults to null when
 * omitted.
 */
package com.fenvevo.loyalty.model

data class ConsumerInfoAndRewards(
    val rewardStructure: RewardStructure,
    val points: Int,
    val rewards: List<Reward>,
    val name: String? = null
)
