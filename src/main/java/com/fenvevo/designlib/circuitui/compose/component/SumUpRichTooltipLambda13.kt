/*
 * Shows an "Onboarding" rich tooltip with a placeholder body, the flash icon and the Bottom
 * position, inside a box padded by giga spacing with top-center alignment.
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
internal fun SumUpRichTooltipLambda13() = Box(
    modifier = Modifier.padding(CircuitUi.Spaces.giga),
    contentAlignment = Alignment.TopCenter,
) {
    // The customBottomContent slot is filled by SumUpRichTooltipLambda5, and
    // rememberSumUpRichTooltipState receives true.
    SumUpRichTooltip(
        state = rememberSumUpRichTooltipState(true),
        body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        title = "Onboarding",
        icon = R.drawable.sumup_ic_flash_on_24,
        position = SumUpRichTooltipPosition.Bottom,
        customBottomContent = { SumUpRichTooltipLambda5() },
    ) {
        // The trailing lambda passes SumUpRichTooltipLambda6 as the tooltip's content.
        SumUpRichTooltipLambda6()
    }
}
