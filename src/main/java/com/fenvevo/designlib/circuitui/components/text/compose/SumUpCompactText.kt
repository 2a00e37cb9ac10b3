/*
 * Two composable overloads render compact-scale text through Material 3 Text, one taking a String
 * and one an AnnotatedString, with otherwise identical parameters and bodies. Each picks a font
 * family from the brand-refresh theme check, then maps the size, weight and decoration tokens onto
 * Text's font size, line height, weight, style and decoration, on top of sumUpDefaultTextStyle.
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
 * Defaults give medium compact size, regular weight, no decoration, clipping, wrapping and
 * unlimited lines; Color.Unspecified lets Text fall back to the style's colour and then to
 * LocalContentColor.
 */
@Composable
fun SumUpCompactText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Compact = SumUpTextSize.Compact.M,
    weight: SumUpTextWeight.Compact = SumUpTextWeight.Compact.Regular,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Evaluated on every recomposition, so the family follows whatever the theme check returns at
    // that moment; any false result selects the Roboto family.
    val fontFamily = when {
        isBrandRefreshThemeApplied() -> sumUpNanHoloNarrowFontFamily
        else -> sumUpRobotoFontFamily
    }

    // The size token supplies both fontSize and lineHeight, keeping them paired, and the
    // decoration token supplies both fontStyle and textDecoration; these explicit arguments
    // override the matching fields of sumUpDefaultTextStyle.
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
 * Span styles inside the AnnotatedString override these parameters for their own ranges.
 */
@Composable
fun SumUpCompactText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Compact = SumUpTextSize.Compact.M,
    weight: SumUpTextWeight.Compact = SumUpTextWeight.Compact.Regular,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Must stay the same as the String overload's selection, or the two overloads would render in
    // different fonts.
    val fontFamily = when {
        isBrandRefreshThemeApplied() -> sumUpNanHoloNarrowFontFamily
        else -> sumUpRobotoFontFamily
    }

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
