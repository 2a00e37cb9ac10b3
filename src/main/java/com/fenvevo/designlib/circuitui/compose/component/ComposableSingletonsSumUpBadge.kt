/*
 * Holds one composable lambda that renders a row of badges, one per style, all with the same label
 * "1" so only the style differs between them.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fenvevo.designlib.circuitui.models.SumUpBadgeStyle

/**
 * JvmField exposes the lambda as a plain static field without a getter.
 */
@field:kotlin.jvm.JvmField
internal val sumUpBadge1: @Composable () -> Unit = {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Badges appear left to right in this call order, with their tops aligned.
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Confirm)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Notify)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Alert)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Promo)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Neutral)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.Special)
        SumUpBadge(label = "1", style = SumUpBadgeStyle.SpecialOutline)
    }
}
