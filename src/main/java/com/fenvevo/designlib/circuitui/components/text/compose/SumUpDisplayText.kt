/*
 * Draws display-size text with Material 3 Text, turning the design library's size, weight and
 * decoration tokens into plain Text arguments. The two overloads take a String or an
 * AnnotatedString and are otherwise identical. Each one picks its font family on every composition
 * from isBrandRefreshThemeApplied(), then passes it to Text with sumUpDefaultTextStyle as the base
 * style.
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
import com.fenvevo.designlib.circuitui.compose.typography.sumUpRobotoFontFamily
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Plain-string overload. By default it draws medium size, bold weight and no decoration, and it
 * clips overflow. With maxLines at Int.MAX_VALUE there is no line limit, and minLines of 1 sets no
 * minimum height.
 */
@Composable
public fun SumUpDisplayText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Display = SumUpTextSize.Display.M,
    weight: SumUpTextWeight.Display = SumUpTextWeight.Display.Bold,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The refreshed brand theme uses its own display font.
    val fontFamily = if (isBrandRefreshThemeApplied()) sumUpNanHoloBlackFontFamily else sumUpRobotoFontFamily
    // One size token gives both fontSize and lineHeight, so line spacing changes with each Display
    // step. One decoration token gives both fontStyle and textDecoration. Values passed here take
    // the place of the same values in sumUpDefaultTextStyle.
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
 * AnnotatedString overload, using the same token mapping. Span styles inside the text apply over
 * these base values, but only for their own ranges.
 */
@Composable
public fun SumUpDisplayText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Display = SumUpTextSize.Display.M,
    weight: SumUpTextWeight.Display = SumUpTextWeight.Display.Bold,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The refreshed brand theme uses its own display font.
    val fontFamily = if (isBrandRefreshThemeApplied()) sumUpNanHoloBlackFontFamily else sumUpRobotoFontFamily
    // This call matches the String overload argument for argument, so a change to one should be
    // made to both.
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
