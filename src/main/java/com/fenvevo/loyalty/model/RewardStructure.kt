/*
 * Enumerates the two reward structures, POINTS and STAMPS, used by the loyalty scheme and consumer
 * models.
 */
package com.fenvevo.loyalty.model

enum class RewardStructure {
    POINTS,
    STAMPS
}
