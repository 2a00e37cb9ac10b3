/*
 * Two composable overloads, one for a plain String and one for an AnnotatedString, render body
 * text through Material3 Text. Both map the design tokens onto Text parameters the same way: size
 * supplies both font size and line height, weight supplies the font weight, and decoration
 * supplies both font style and text decoration. The font family is picked per call from the theme
 * flag. Alignment, overflow, wrapping, line limits and the layout callback pass through unchanged.
 */
package com.fenvevo.designlib.circuitui.components.text.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.typography.sumUpDefaultTextStyle
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloNarrowFontFamily
import com.fenvevo.designlib.circuitui.compose.typography.sumUpRobotoFontFamily
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * The defaults give medium regular text with no decoration, clipped overflow and no line limit, so
 * a caller only has to pass text.
 */
@Composable
public fun SumUpBodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Body = SumUpTextSize.Body.M,
    weight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The flag is read again on every recomposition. When the brand refresh theme is on, the
    // narrow family is used; otherwise Roboto is used.
    val fontFamily = if (isBrandRefreshThemeApplied()) sumUpNanHoloNarrowFontFamily else sumUpRobotoFontFamily

    // Values passed explicitly here take precedence over the matching attributes in
    // sumUpDefaultTextStyle, which only fills in what is left unspecified.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = weight.fontWeight,
        fontFamily = fontFamily,
        textDecoration = decoration.textDecoration,
        textAlign = textAlign,
        lineHeight = size.lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = sumUpDefaultTextStyle,
    )
}

/**
 * This overload takes the same parameters. Span styles inside the AnnotatedString still override
 * this base styling for their own ranges.
 */
@Composable
public fun SumUpBodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Body = SumUpTextSize.Body.M,
    weight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // This must stay in step with the String overload so both render with the same font.
    val fontFamily = if (isBrandRefreshThemeApplied()) sumUpNanHoloNarrowFontFamily else sumUpRobotoFontFamily

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = weight.fontWeight,
        fontFamily = fontFamily,
        textDecoration = decoration.textDecoration,
        textAlign = textAlign,
        lineHeight = size.lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = sumUpDefaultTextStyle,
    )
}
