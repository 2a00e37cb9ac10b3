/*
 * Defines a composable loyalty widget that takes a reward structure, an optional signup promotion,
 * a reward, a receipt image URL and a click callback, offered in two overloads.
 */
package com.fenvevo.loyalty.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.loyalty.model.Promotion
import com.fenvevo.loyalty.model.Reward
import com.fenvevo.loyalty.model.RewardStructure

interface LoyaltyWidgetFactory {

    @Composable
    fun LoyaltyWidget(
        rewardStructure: RewardStructure,
        signupPromotion: Promotion?,
        reward: Reward,
        receiptImageUrl: String,
        onClick: () -> Unit
    )

    /**
     * Same inputs as the first overload, plus a Modifier that lets callers size or place the
     * widget.
     */
    @Composable
    fun LoyaltyWidget(
        modifier: Modifier,
        rewardStructure: RewardStructure,
        signupPromotion: Promotion?,
        reward: Reward,
        receiptImageUrl: String,
        onClick: () -> Unit
    )

}
