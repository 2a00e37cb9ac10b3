/*
 * Draws an indeterminate circular spinner as a list item's trailing element. Because it is an
 * extension on SumUpTrailingScope, it can only be called where that scope is the receiver, such as
 * the trailingContent lambda of SumUpListItem shown in the preview.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
fun SumUpTrailingScope.SumUpListItemTrailingSpinner(
    modifier: Modifier = Modifier,
) {
    // No progress value is passed, so the indicator animates without end. The transparent track
    // leaves only the rounded accent arc visible, and the caller's modifier is applied before the
    // fixed padding and 24dp size.
    CircularProgressIndicator(
        color = CircuitUi.Colors.Foregrounds.accent,
        strokeWidth = 3.dp,
        trackColor = Color.Transparent,
        strokeCap = StrokeCap.Round,
        modifier = modifier
            .padding(
                end = CircuitUi.Spaces.mega,
                top = CircuitUi.Spaces.kilo,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(24.dp),
    )
}

@Preview
@Composable
private fun SumUpListItemTrailingSpinnerPreview() = OneDesignLanguageTheme {
    SumUpListItem(
        onClick = null,
        content = { SumUpListItemContentLabel(label = "Title") },
        trailingContent = {
            SumUpListItemTrailingSpinner()
        },
    )
}
