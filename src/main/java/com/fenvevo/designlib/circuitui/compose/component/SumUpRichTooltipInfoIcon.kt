/*
 * Draws the info drawable resource as an Icon sized to the theme's giga space.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Composable
internal fun SumUpRichTooltipInfoIcon() {
    Icon(
        painter = painterResource(R.drawable.sumup_ic_info_24),
        contentDescription = null,
        modifier = Modifier.size(CircuitUi.Spaces.giga),
    )
}
