/*
 * Provides an injectable implementation of the loyalty widget contract that draws nothing, so
 * screens can call the widget without any loyalty UI appearing. The overload without a modifier
 * forwards to the overload with a modifier.
 */
package com.fenvevo.loyalty.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.loyalty.model.Promotion
import com.fenvevo.loyalty.model.Reward
import com.fenvevo.loyalty.model.RewardStructure
import javax.inject.Inject

class StubLoyaltyWidgetFactory @Inject constructor() : LoyaltyWidgetFactory {

    @Composable
    override fun LoyaltyWidget(
        modifier: Modifier,
        rewardStructure: RewardStructure,
        signupPromotion: Promotion?,
        reward: Reward,
        receiptImageUrl: String,
        onClick: () -> Unit
    ) {
        // no-op
    }

    @Composable
    override fun LoyaltyWidget(
        rewardStructure: RewardStructure,
        signupPromotion: Promotion?,
        reward: Reward,
        receiptImageUrl: String,
        onClick: () -> Unit
    ) {
        // Passes the empty Modifier companion, so the forwarded call adds no layout changes and
        // reaches the same empty body.
        this.LoyaltyWidget(
            Modifier,
            rewardStructure,
            signupPromotion,
            reward,
            receiptImageUrl,
            onClick
        )
    }

}
