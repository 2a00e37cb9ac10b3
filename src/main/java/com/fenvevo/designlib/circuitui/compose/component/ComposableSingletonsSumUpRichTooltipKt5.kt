/*
 * Shows one tooltip preview: a box padded by the giga spacing on all sides holds the info icon at
 * its centre start edge as the anchor. The tooltip carries a short text and a title and asks for
 * the End position, while the icon and close-icon options keep the tooltip's defaults.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

internal object ComposableSingletonsSumUpRichTooltipKt5 {
    // Preview: tooltip at the end side of its anchor, with a title
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(CircuitUi.Spaces.giga),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The End position pairs with a CenterStart anchor, while the mirrored Start preview
            // anchors at CenterEnd instead.
            SumUpRichTooltip(
                rememberSumUpRichTooltipState(true),
                "Tap to edit.",
                title = "Quick action",
                position = SumUpRichTooltipPosition.End,
            ) {
                Icon(
                    painterResource(R.drawable.sumup_ic_info_24),
                    contentDescription = null,
                    modifier = Modifier.size(CircuitUi.Spaces.giga),
                )
            }
        }
    }
}
