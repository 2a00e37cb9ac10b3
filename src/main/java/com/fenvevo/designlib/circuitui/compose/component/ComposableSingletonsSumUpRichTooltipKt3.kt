/*
 * Wraps a single tooltip preview in a box padded by the giga spacing on every side, with the
 * anchor icon aligned to the box's bottom centre. The tooltip gets a text, a title and the Top
 * position, while the icon and close-icon options stay at the tooltip's defaults.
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

internal object ComposableSingletonsSumUpRichTooltipKt3 {
    // Preview: tooltip above its anchor, with a title
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(CircuitUi.Spaces.giga),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The Top position is paired with a BottomCenter anchor, the reverse of the Bottom
            // preview, which anchors at TopCenter.
            SumUpRichTooltip(
                rememberSumUpRichTooltipState(true),
                "This tooltip appears above.",
                title = "Heads up",
                position = SumUpRichTooltipPosition.Top,
            ) {
                // This anchor has the same drawable and size as the standalone anchor lambdas, but
                // it is built inline here rather than reusing them.
                Icon(
                    painterResource(R.drawable.sumup_ic_info_24),
                    contentDescription = null,
                    modifier = Modifier.size(CircuitUi.Spaces.giga),
                )
            }
        }
    }
}
