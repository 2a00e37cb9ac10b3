/*
 * Draws the info icon with no content description, scaled to the theme's giga spacing.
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
 * Suppresses the function-naming inspection for this capitalized name.
 */
@Suppress("FunctionName")
@Composable
internal fun SumUpRichTooltipLambda14() {
    // With a null description, this icon is skipped by accessibility services.
    Icon(
        painter = painterResource(R.drawable.sumup_ic_info_24),
        contentDescription = null,
        modifier = Modifier.size(CircuitUi.Spaces.giga),
    )
}
