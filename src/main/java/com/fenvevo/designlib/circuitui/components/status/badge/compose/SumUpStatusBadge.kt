/*
 * Draws a number as a pill-shaped badge whose colours come from a SumUpStatusBadgeStyle and whose
 * text style depends on the brand-refresh theme. The style's attribute ids are resolved to colours
 * and turned into optional fill and border modifiers. These are chained after the caller's
 * modifier along with padding, then passed with the text to one of two text composables.
 */
package com.fenvevo.designlib.circuitui.components.status.badge.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

@Composable
fun SumUpStatusBadge(
    value: Int,
    modifier: Modifier = Modifier,
    style: SumUpStatusBadgeStyle = SumUpStatusBadgeStyle.Neutral,
) {
    val context = LocalContext.current
    // A null fill id from the style yields the empty Modifier, so nothing is drawn behind the
    // text. RoundedCornerShape(50) is in percent, which gives fully rounded ends.
    val backgroundModifier = style.getBackgroundColorAttr(context)?.let {
        Modifier.background(colorFromAttr(it), RoundedCornerShape(50))
    } ?: Modifier

    val borderModifier = style.borderColor?.let {
        Modifier.border(
            width = CircuitUi.BorderWidth.mega,
            color = colorFromAttr(it),
            shape = RoundedCornerShape(50),
        )
    } ?: Modifier

    // Fill and border come before padding, so they cover the padded area and the text sits inset
    // by bit horizontally and 2.dp vertically.
    val fullModifier = modifier
        .then(backgroundModifier)
        .then(borderModifier)
        .wrapContentHeight(Alignment.CenterVertically)
        .defaultMinSize(minWidth = 0.dp)
        .padding(
            horizontal = CircuitUi.Spaces.bit,
            vertical = 2.dp
        )
    // The number is shown as is, so 7 gives "7" and -3 gives "-3".
    val text = value.toString()
    val textColor = colorFromAttr(style.contentColor)

    // Brand refresh uses small regular compact text; otherwise the badge uses small semibold body
    // text. Both are centred.
    if (isBrandRefreshThemeApplied()) {
        SumUpCompactText(
            text = text,
            modifier = fullModifier,
            color = textColor,
            size = SumUpTextSize.Compact.S,
            weight = SumUpTextWeight.Compact.Regular,
            textAlign = TextAlign.Center,
        )
    } else {
        SumUpBodyText(
            text = text,
            modifier = fullModifier,
            color = textColor,
            size = SumUpTextSize.Body.S,
            weight = SumUpTextWeight.Body.Semibold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders the badge with value 1 once per style supplied by the provider, inside the theme
 * wrapper.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpStatusBadgePreview(
    @PreviewParameter(StatusBadgeStylePreviewParameterProvider::class)
    style: SumUpStatusBadgeStyle
) {
    OneDesignLanguageTheme {
        SumUpStatusBadge(value = 1, style = style)
    }
}
