/*
 * Lays out one full-width row holding a small body text "1 / 4" and a small secondary "Next"
 * button, with both children centered vertically.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize
import com.fenvevo.designlib.circuitui.components.button.compose.SumUpButton
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * As a ColumnScope extension, this can only be called inside a Column-scoped content block.
 * SpaceBetween puts the text at the start edge and the button at the end edge.
 */
@Suppress("FunctionName")
@Composable
internal fun ColumnScope.SumUpRichTooltipLambda11() = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The counter is a fixed string, so it always reads "1 / 4" whatever happens.
    SumUpBodyText(
        text = "1 / 4",
        size = SumUpTextSize.Body.S,
    )
    // The empty onClick means a tap on Next has no effect.
    SumUpButton(
        text = "Next",
        onClick = {},
        size = SumUpButtonSize.Small,
        prominence = SumUpButtonProminence.Secondary,
    )
}
