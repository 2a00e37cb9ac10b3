/*
 * Defines one composable lambda that renders the info drawable as a giga-sized square icon, with
 * nothing else around it.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * The lambda applies no padding or alignment, so the caller decides where it sits, and its null
 * description hides it from accessibility services.
 */
internal object ComposableSingletonsSumUpRichTooltipKt6 {
    // Anchor icon for the tooltip previews
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.sumup_ic_info_24),
            contentDescription = null,
            modifier = Modifier.size(CircuitUi.Spaces.giga),
        )
    }
}
