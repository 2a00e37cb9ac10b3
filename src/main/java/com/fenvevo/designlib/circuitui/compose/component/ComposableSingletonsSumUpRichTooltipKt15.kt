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

/**
 * Each preview puts the anchor on the side of the padded Box opposite the tooltip's position, so
 * the tooltip's side of the frame stays free.
 */
internal object ComposableSingletonsSumUpRichTooltipKt15 {
    // Preview: tooltip below its anchor, with an icon and without a close icon
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(CircuitUi.Spaces.giga),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Bottom position with the anchor at TopCenter. The close icon is off, but icon
            // still shows the flash icon next to the text.
            SumUpRichTooltip(
                rememberSumUpRichTooltipState(true),
                "This tooltip has no close icon.",
                icon = R.drawable.sumup_ic_flash_on_24,
                showCloseIcon = false,
                position = SumUpRichTooltipPosition.Bottom,
            ) {
                // A null contentDescription leaves this anchor undescribed for accessibility
                // services.
                Icon(
                    painterResource(R.drawable.sumup_ic_info_24),
                    contentDescription = null,
                    modifier = Modifier.size(CircuitUi.Spaces.giga),
                )
            }
        }
    }
}
