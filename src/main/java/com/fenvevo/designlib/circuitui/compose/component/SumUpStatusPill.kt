/*
 * Draws a status label as a pill with fully rounded ends, and the theme decides how it looks. When
 * the brand-refresh theme is applied it uses compact text and the style's brandRefresh colors;
 * otherwise it uses body text and the style's older pill colors. Both branches build the same
 * modifier chain and set centered semibold text, so a change to the shape or spacing has to be
 * made in both. The preview draws one pill for each style the parameter provider supplies, with
 * the style's name as its text.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi.Spaces
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * MagicNumber is suppressed for the 50 given to RoundedCornerShape, which is a percentage of the
 * shorter side: 50 percent turns a short pill's corners into half circles.
 */
@Suppress("MagicNumber")
@Composable
@Deprecated("")
public fun SumUpStatusPill(
    text: String,
    modifier: Modifier = Modifier,
    style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
) {
    if (isBrandRefreshThemeApplied()) {
        // Background comes before padding, so the color also fills the horizontal padding. When
        // the text is shorter than Spaces.giga, defaultMinSize raises the height to that value and
        // wrapContentHeight then centers the text vertically within it.
        SumUpCompactText(
            text = text,
            modifier = modifier
                .background(
                    shape = RoundedCornerShape(50),
                    color = colorFromAttr(style.brandRefreshPillBackgroundColor),
                )
                .defaultMinSize(
                    minHeight = Spaces.giga,
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    horizontal = Spaces.byte,
                ),
            color = colorFromAttr(style.brandRefreshPillContentColor),
            size = SumUpTextSize.Compact.S,
            weight = SumUpTextWeight.Compact.Semibold,
            textAlign = TextAlign.Center,
        )
    } else {
        // This fallback branch matches the one above except for the Body text scale and the
        // pillBackgroundColor and pillContentColor attributes.
        SumUpBodyText(
            text = text,
            modifier = modifier
                .background(
                    shape = RoundedCornerShape(50),
                    color = colorFromAttr(style.pillBackgroundColor),
                )
                .defaultMinSize(
                    minHeight = Spaces.giga,
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    horizontal = Spaces.byte,
                ),
            color = colorFromAttr(style.pillContentColor),
            size = SumUpTextSize.Body.S,
            weight = SumUpTextWeight.Body.Semibold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Runs once for each style supplied by StylePreviewParameterProvider.
 */
@Composable
@Preview
private fun Preview(
    @PreviewParameter(StylePreviewParameterProvider::class) style: SumUpStatusStyle,
) {
    OneDesignLanguageTheme {
        SumUpStatusPill(
            text = style.name,
            style = style,
        )
    }
}
