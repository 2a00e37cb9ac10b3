/*
 * Shows a rich tooltip with a fixed Latin body at the Bottom position, attached to
 * SumUpRichTooltipSample1, inside a Box that is padded by the theme's giga space and aligns its
 * content to the top centre.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Composable
internal fun SumUpRichTooltipDemo() {
    Box(
        modifier = Modifier.padding(CircuitUi.Spaces.giga),
        contentAlignment = Alignment.TopCenter,
    ) {
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(true),
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            position = SumUpRichTooltipPosition.Bottom,
        ) {
            SumUpRichTooltipSample1()
        }
    }
}
