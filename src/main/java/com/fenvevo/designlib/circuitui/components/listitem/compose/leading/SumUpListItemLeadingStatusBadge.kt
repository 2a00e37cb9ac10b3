/*
 * Puts a status badge in the leading slot of a list item. It passes `value` and `style` to
 * SumUpStatusBadge unchanged and adds the same top, end and bottom theme spacing that the leading
 * radio button uses.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle
import com.fenvevo.designlib.circuitui.components.status.badge.compose.SumUpStatusBadge
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * The caller's modifier is applied before the padding, so a size or background it sets covers the
 * spacing too.
 */
@Composable
internal fun SumUpLeadingScope.SumUpListItemLeadingStatusBadge(
    value: Int,
    style: SumUpStatusBadgeStyle,
    modifier: Modifier = Modifier,
) {
    SumUpStatusBadge(
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            ),
        value = value,
        style = style,
    )
}

/**
 * No modifier is passed, so the preview shows only the default spacing around a neutral badge with
 * the value 31.
 */
@Composable
private fun SumUpListItemLeadingStatusBadgePreview() {
    OneDesignLanguageTheme {
        SumUpLeadingScope.SumUpListItemLeadingStatusBadge(
            value = 31,
            style = SumUpStatusBadgeStyle.Neutral,
        )
    }
}
