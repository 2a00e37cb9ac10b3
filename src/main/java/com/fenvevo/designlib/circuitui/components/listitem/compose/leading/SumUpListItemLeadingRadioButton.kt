/*
 * Draws a Material 3 radio button for the leading slot of a list item, using the theme's spacing
 * and foreground colors, and adds four previews that cover every selected/enabled pair. The button
 * keeps no state: the caller passes `selected` and must flip it in `onClick`.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * As an extension on SumUpLeadingScope it can only be called with that receiver, and the previews
 * pass SumUpLeadingScope itself.
 */
@Composable
internal fun SumUpLeadingScope.SumUpListItemLeadingRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so anything it sets wraps the padding as well. The
    // padding comes before `size`, so the 24.dp box sits inside kilo space above and below and
    // mega space at the end, with none at the start. When `enabled` is false the disabled accent
    // or subtle color is used instead.
    RadioButton(
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(24.dp),
        selected = selected,
        onClick = onClick,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = CircuitUi.Colors.Foregrounds.accent,
            unselectedColor = CircuitUi.Colors.Foregrounds.subtle,
            disabledSelectedColor = CircuitUi.Colors.Foregrounds.Accent.disabled,
            disabledUnselectedColor = CircuitUi.Colors.Foregrounds.Subtle.disabled,
        ),
    )
}

/**
 * The background goes in through the caller modifier, so it also fills the padding around the
 * 24.dp button.
 */
@Composable
private fun SumUpListItemLeadingRadioButtonSelectedEnabledPreview() {
    OneDesignLanguageTheme {
        SumUpLeadingScope.SumUpListItemLeadingRadioButton(
            modifier = Modifier.background(color = CircuitUi.Colors.Backgrounds.normal),
            selected = true,
            enabled = true,
            onClick = {},
        )
    }
}

/**
 * Unselected but enabled, so it uses the subtle foreground color.
 */
@Composable
private fun SumUpListItemLeadingRadioButtonUnselectedEnabledPreview() {
    OneDesignLanguageTheme {
        SumUpLeadingScope.SumUpListItemLeadingRadioButton(
            modifier = Modifier.background(color = CircuitUi.Colors.Backgrounds.normal),
            selected = false,
            enabled = true,
            onClick = {},
        )
    }
}

/**
 * Selected and disabled, so it uses the disabled accent color.
 */
@Composable
private fun SumUpListItemLeadingRadioButtonSelectedDisabledPreview() {
    OneDesignLanguageTheme {
        SumUpLeadingScope.SumUpListItemLeadingRadioButton(
            modifier = Modifier.background(color = CircuitUi.Colors.Backgrounds.normal),
            selected = true,
            enabled = false,
            onClick = {},
        )
    }
}

/**
 * Unselected and disabled, so it uses the disabled subtle color.
 */
@Composable
private fun SumUpListItemLeadingRadioButtonUnselectedDisabledPreview() {
    OneDesignLanguageTheme {
        SumUpLeadingScope.SumUpListItemLeadingRadioButton(
            modifier = Modifier.background(color = CircuitUi.Colors.Backgrounds.normal),
            selected = false,
            enabled = false,
            onClick = {},
        )
    }
}
