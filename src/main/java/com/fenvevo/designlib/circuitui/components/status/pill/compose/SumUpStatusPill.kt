/*
 * Renders a rounded status pill whose colors come from theme attributes chosen by the style.
 * SumUpStatusPill resolves the background and content colors and builds the pill shape and padding
 * into the modifier. It then hands both to StatusPillText, which picks the text component. Both
 * steps branch on isBrandRefreshThemeApplied, so colors and typography switch together between the
 * brand-refresh theme and the other theme.
 */
package com.fenvevo.designlib.circuitui.components.status.pill.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.status.pill.SumUpStatusPillStyle
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

@Composable
private fun StatusPillText(
    text: String,
    modifier: Modifier,
    color: Color,
) {
    // Brand refresh uses small semibold compact text, and the other theme uses small semibold body
    // text. Both are centred inside the pill.
    if (isBrandRefreshThemeApplied()) {
        SumUpCompactText(
            text = text,
            modifier = modifier,
            color = color,
            size = SumUpTextSize.Compact.S,
            weight = SumUpTextWeight.Compact.Semibold,
            textAlign = TextAlign.Center,
        )
    } else {
        SumUpBodyText(
            text = text,
            modifier = modifier,
            color = color,
            size = SumUpTextSize.Body.S,
            weight = SumUpTextWeight.Body.Semibold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Displays a status pill with a semantic [style].
 *
 * @param text the pill [text]
 * @param modifier Modifier to be applied to the pill
 * @param style Defines which style will be applied to the background and content.
 */
@Composable
public fun SumUpStatusPill(
    text: String,
    modifier: Modifier = Modifier,
    style: SumUpStatusPillStyle = SumUpStatusPillStyle.Neutral,
) {
    // Each style holds separate attribute references for the two themes, and colorFromAttr turns
    // the chosen reference into a Color.
    val backgroundColor =
        if (isBrandRefreshThemeApplied()) {
            colorFromAttr(style.brandRefreshBackgroundColor)
        } else {
            colorFromAttr(style.backgroundColor)
        }
    val contentColor =
        if (isBrandRefreshThemeApplied()) {
            colorFromAttr(style.brandRefreshContentColor)
        } else {
            colorFromAttr(style.contentColor)
        }
    // Modifier order matters here. The background is applied before the padding, so the fill
    // covers the padded area. RoundedCornerShape(50) rounds each corner by half the smaller side,
    // so the ends are fully round. The caller's modifier comes first in the chain.
    StatusPillText(
        text = text,
        modifier =
            modifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(50),
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(
                    horizontal = CircuitUi.Spaces.byte,
                    vertical = 2.dp,
                ),
        color = contentColor,
    )
}

/**
 * Renders once for each value from StatusPillStylePreviewParameterProvider.
 */
@Preview
@Composable
private fun SumUpStatusPillPreview(
    @PreviewParameter(StatusPillStylePreviewParameterProvider::class) style: SumUpStatusPillStyle,
) {
    // The preview runs inside OneDesignLanguageTheme, and each style's enum name is used as the
    // pill label.
    OneDesignLanguageTheme {
        SumUpStatusPill(
            text = style.name,
            style = style,
        )
    }
}
