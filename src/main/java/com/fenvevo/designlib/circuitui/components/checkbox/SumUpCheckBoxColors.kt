/*
 * Builds Material3 CheckboxColors from CircuitUi tokens and picks every slot except the checkmark
 * by the checked argument. The same slot therefore holds different tokens in each state, so
 * callers must pass the current checked value.
 */
package com.fenvevo.designlib.circuitui.components.checkbox

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Composable
internal fun sumUpCheckboxColors(checked: Boolean): CheckboxColors {
    // For example, checked set to true gives checkedColor Backgrounds.strong, and false gives
    // Foregrounds.accent.
    return CheckboxDefaults.colors(
        checkedColor = if (checked) {
            CircuitUi.Colors.Backgrounds.strong
        } else {
            CircuitUi.Colors.Foregrounds.accent
        },
        uncheckedColor = if (checked) {
            CircuitUi.Colors.Borders.normal
        } else {
            CircuitUi.Colors.Foregrounds.subtle
        },
        disabledCheckedColor = if (checked) {
            CircuitUi.Colors.Backgrounds.Accent.Strong.disabled
        } else {
            CircuitUi.Colors.Foregrounds.Accent.disabled
        },
        disabledUncheckedColor = if (checked) {
            CircuitUi.Colors.Borders.Accent.disabled
        } else {
            CircuitUi.Colors.Foregrounds.Subtle.disabled
        },
        checkmarkColor = CircuitUi.Colors.Foregrounds.onStrong
    )
}
