/*
 * Previews a tooltip with only body text: it has no title, and the close icon is turned off. A
 * giga-padded box holds the info icon at its centre end edge as the anchor, and the tooltip asks
 * for the Start position.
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

internal object ComposableSingletonsSumUpRichTooltipKt7 {
    // Preview: tooltip at the start side of its anchor, without a close icon
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(CircuitUi.Spaces.giga),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The Start position pairs with a CenterEnd anchor, the mirror of the End preview;
            // title and icon are left out, so their defaults apply.
            SumUpRichTooltip(
                rememberSumUpRichTooltipState(true),
                "View settings.",
                showCloseIcon = false,
                position = SumUpRichTooltipPosition.Start,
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
