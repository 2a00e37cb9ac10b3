/*
 * Shows a rich tooltip titled "New feature" with a one-line body, the flash icon and the Bottom
 * position, inside a box padded by giga spacing with its content aligned top-center.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Suppress("FunctionName")
@Composable
internal fun SumUpRichTooltipLambda10() = Box(
    modifier = Modifier.padding(CircuitUi.Spaces.giga),
    contentAlignment = Alignment.TopCenter,
) {
    // rememberSumUpRichTooltipState is called with true during composition.
    SumUpRichTooltip(
        state = rememberSumUpRichTooltipState(true),
        body = "Tap here to explore the new shortcuts.",
        title = "New feature",
        icon = R.drawable.sumup_ic_flash_on_24,
        position = SumUpRichTooltipPosition.Bottom,
    ) {
        // The trailing lambda's content comes from SumUpRichTooltipLambda3.
        SumUpRichTooltipLambda3()
    }
}
