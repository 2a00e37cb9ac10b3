/*
 * Renders headline text through Material3 Text, with one overload for String and one for
 * AnnotatedString that differ only in the text type. Each picks a font family from the active
 * theme and the headline size, takes font size and line height from the size, takes font style and
 * text decoration from the decoration value, and always uses the bold headline weight. The other
 * arguments pass straight through to Text.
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
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloBlackFontFamily
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloNarrowFontFamily
import com.fenvevo.designlib.circuitui.compose.typography.sumUpRobotoFontFamily
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * With the defaults this draws a medium headline with no decoration, no line limit and clipped
 * overflow.
 */
@Composable
public fun SumUpHeadlineText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Headline = SumUpTextSize.Headline.M,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The brand refresh theme uses NanHolo fonts, otherwise Roboto
    val fontFamily =
        if (isBrandRefreshThemeApplied()) {
            // This when has no else branch, so a new Headline size fails to compile until both
            // overloads map it. Example: under the brand refresh theme, L gets the black face and
            // S or M the narrow face.
            when (size) {
                SumUpTextSize.Headline.S,
                SumUpTextSize.Headline.M,
                ->
                    sumUpNanHoloNarrowFontFamily
                SumUpTextSize.Headline.L -> sumUpNanHoloBlackFontFamily
            }
        } else {
            sumUpRobotoFontFamily
        }

    // Explicit arguments here override the matching fields of sumUpDefaultTextStyle, so size,
    // weight and family always come from this function; an Unspecified color falls back to the
    // style or the current content color.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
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
 * Span styles inside the AnnotatedString apply on top of the settings passed here.
 */
@Composable
public fun SumUpHeadlineText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Headline = SumUpTextSize.Headline.M,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The brand refresh theme uses NanHolo fonts, otherwise Roboto
    val fontFamily =
        if (isBrandRefreshThemeApplied()) {
            // This mapping is a separate copy of the String overload's, so the two must be kept in
            // step by hand.
            when (size) {
                SumUpTextSize.Headline.S,
                SumUpTextSize.Headline.M,
                ->
                    sumUpNanHoloNarrowFontFamily
                SumUpTextSize.Headline.L -> sumUpNanHoloBlackFontFamily
            }
        } else {
            sumUpRobotoFontFamily
        }

    // onTextLayout gets each layout result, which can show whether maxLines cut the text.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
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
