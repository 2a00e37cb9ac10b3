/*
 * Draws a Material switch as the trailing element of a list item, styled with CircuitUi theme
 * colors and an end space. It is an extension on SumUpTrailingScope, so it can only be called with
 * such a receiver in scope. The switch keeps no state: it shows the checked value passed in and
 * reports taps through onCheckedChange. Four previews cover checked and unchecked, each enabled
 * and disabled, inside the theme.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * With a null onCheckedChange, the Material Switch does not react to taps itself, which suits a
 * row that handles toggling on its own.
 */
@Composable
public fun SumUpTrailingScope.SumUpListItemTrailingToggle(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    // The end padding is appended after the caller's modifier, so it adds to any spacing the
    // caller sets. The checked track shows the strong accent at half alpha, while the unchecked
    // track is fully opaque. Disabled colors are not set here and keep SwitchDefaults' values.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.padding(end = CircuitUi.Spaces.mega),
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = CircuitUi.Colors.Foregrounds.accent,
            checkedTrackColor = CircuitUi.Colors.Backgrounds.Accent.strong,
            checkedTrackAlpha = 0.5f,
            uncheckedThumbColor = CircuitUi.Colors.Foregrounds.onStrong,
            uncheckedTrackColor = CircuitUi.Colors.Backgrounds.highlight,
            uncheckedTrackAlpha = 1f,
        ),
    )
}

@Preview
@Composable
private fun SumUpListItemTrailingToggleCheckedEnabledPreview() {
    OneDesignLanguageTheme {
        Box(modifier = Modifier.padding(CircuitUi.Spaces.kilo)) {
            // The Stateless scope supplies the receiver the extension requires.
            with(SumUpTrailingScope.Stateless) {
                SumUpListItemTrailingToggle(
                    checked = true,
                    onCheckedChange = {},
                )
            }
        }
    }
}

@Preview
@Composable
private fun SumUpListItemTrailingToggleUncheckedEnabledPreview() {
    OneDesignLanguageTheme {
        Box(modifier = Modifier.padding(CircuitUi.Spaces.kilo)) {
            with(SumUpTrailingScope.Stateless) {
                SumUpListItemTrailingToggle(
                    checked = false,
                    onCheckedChange = {},
                )
            }
        }
    }
}

@Preview
@Composable
private fun SumUpListItemTrailingToggleCheckedDisabledPreview() {
    OneDesignLanguageTheme {
        Box(modifier = Modifier.padding(CircuitUi.Spaces.kilo)) {
            with(SumUpTrailingScope.Stateless) {
                SumUpListItemTrailingToggle(
                    checked = true,
                    enabled = false,
                    onCheckedChange = {},
                )
            }
        }
    }
}

@Preview
@Composable
private fun SumUpListItemTrailingToggleUncheckedDisabledPreview() {
    OneDesignLanguageTheme {
        Box(modifier = Modifier.padding(CircuitUi.Spaces.kilo)) {
            with(SumUpTrailingScope.Stateless) {
                SumUpListItemTrailingToggle(
                    checked = false,
                    enabled = false,
                    onCheckedChange = {},
                )
            }
        }
    }
}
