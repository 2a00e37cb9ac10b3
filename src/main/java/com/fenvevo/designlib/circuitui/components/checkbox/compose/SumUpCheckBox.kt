package com.fenvevo.designlib.circuitui.components.checkbox.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.components.checkbox.sumUpCheckboxColors
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * This is a generic checkbox component.
 * A checkmark checkbox is a box that displays a check when checked
 * and an empty box when unchecked.
 *
 * When used on a list of options/CheckBoxes:
 * - List of options should be short
 * - Selecting one should not prevent you from selecting others
 * - Users should not need to select one to proceed in the screen
 *
 * Colors depend on whether the brand refresh theme is applied.
 */
@Composable
fun SumUpCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Checkbox is controlled: onCheckedChange only reports the requested new value, so the caller
    // must update checked or the box will not toggle. Colors are picked on each recomposition from
    // isBrandRefreshThemeApplied().
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = sumUpCheckboxColors(isBrandRefreshThemeApplied()),
    )
}

@Composable
private fun CheckBoxPreviewContent() {
    Column(
        modifier = Modifier.padding(CircuitUi.Spaces.mega),
        verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.kilo),
    ) {
        // Enabled states
        Row(horizontalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.kilo)) {
            // The empty callbacks keep each box fixed in the state it shows, since checked never
            // changes here.
            SumUpCheckBox(checked = true, enabled = true, onCheckedChange = {})
            SumUpCheckBox(checked = false, enabled = true, onCheckedChange = {})
        }
        // Disabled states
        Row(horizontalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.kilo)) {
            // With enabled = false the Material Checkbox does not respond to taps, so these rows
            // show only the disabled colors.
            SumUpCheckBox(checked = true, enabled = false, onCheckedChange = {})
            SumUpCheckBox(checked = false, enabled = false, onCheckedChange = {})
        }
    }
}

@Preview
@Composable
private fun SumUpCheckBoxPreview() {
    OneDesignLanguageTheme {
        CheckBoxPreviewContent()
    }
}
