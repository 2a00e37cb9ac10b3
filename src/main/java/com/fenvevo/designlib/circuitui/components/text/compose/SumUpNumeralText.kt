package com.fenvevo.designlib.circuitui.components.text.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.typography.sumUpDefaultTextStyle
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloNarrowFontFamily
import com.fenvevo.designlib.circuitui.compose.typography.sumUpRobotoFontFamily
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Displays text styled as numerals (e.g. prices, indices,
 * credit card digits) in this app theme.
 *
 * This composable sets [color], [size], [decoration], and the [FontFamily] to
 * the numeral font of the applied theme.
 *
 * For more information, see [BasicText].
 *
 * @param text The text to be displayed.
 * @param modifier The [Modifier] to be applied to the numeral text.
 * @param color [Color] to apply to the [text].
 * If [Color.Unspecified] is provided, the color will be taken from the text style.
 * @param size The size to apply to the [text].
 * @param decoration [SumUpTextDecoration] to apply to the [text].
 * @param textAlign The alignment for the [text].
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks.
 * If false, the glyphs in the text will be positioned as if there was unlimited
 * horizontal space.
 * If false, [overflow] and TextAlign may have unexpected effects.
 * @param maxLines The maximum number of visible lines.
 * @param minLines The minimum height in terms of minimum number of visible lines.
 * @param onTextLayout A callback, which can be used to
 * retrieve character positions after the text is laid out.
 */
@Suppress("LongMethod")
@Composable
fun SumUpNumeralText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Numeral = SumUpTextSize.Numeral.M,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Each argument passed here replaces the matching field of sumUpDefaultTextStyle only when it
    // is specified. Color.Unspecified, TextUnit.Unspecified and a null textAlign leave the style's
    // own value in place. So letterSpacing below keeps the default style's spacing rather than
    // clearing it, and an unspecified color falls back to the style's color. The weight is fixed
    // to Semibold for every size and decoration; callers vary only color, size, decoration and
    // layout.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = SumUpTextWeight.Numeral.Semibold.fontWeight,
        fontFamily = if (isBrandRefreshThemeApplied()) {
            // The theme check runs each time this composable runs, so the same call renders the
            // narrow numeral face while the brand refresh theme is applied.
            sumUpNanHoloNarrowFontFamily
        } else {
            // Used for every theme other than the brand refresh one.
            sumUpRobotoFontFamily
        },
        letterSpacing = TextUnit.Unspecified,
        textDecoration = decoration.textDecoration,
        textAlign = textAlign,
        lineHeight = size.lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = sumUpDefaultTextStyle
    )
}

/**
 * Displays text styled as numerals (e.g. prices, indices,
 * credit card digits) in this app theme.
 *
 * This composable sets [color], [size], [decoration], and the [FontFamily] to
 * the numeral font of the applied theme.
 *
 * _Note:_ While you can pass in multiple colors and styles in [AnnotatedString.spanStyles]
 * the style of this composable will apply to the whole text.
 * I.e. The resulting text has one letter-spacing, one decoration and line-height.
 *
 * For more information, see [BasicText].
 *
 * @param text The text to be displayed.
 * @param modifier The [Modifier] to be applied to the numeral text.
 * @param color [Color] to apply to the [text].
 * If [Color.Unspecified] is provided, the color will be taken from the text style.
 * @param size The size to apply to the [text].
 * @param decoration [SumUpTextDecoration] to apply to the [text].
 * @param textAlign The alignment for the [text].
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks.
 * If false, the glyphs in the text will be positioned as if there was unlimited
 * horizontal space.
 * If false, [overflow] and TextAlign may have unexpected effects.
 * @param maxLines The maximum number of visible lines.
 * @param minLines The minimum height in terms of minimum number of visible lines.
 * @param onTextLayout A callback, which can be used to
 * retrieve character positions after the text is laid out.
 */
@Suppress("LongMethod")
@Composable
fun SumUpNumeralText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: SumUpTextSize.Numeral = SumUpTextSize.Numeral.M,
    decoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // This mirrors the String overload argument for argument, so change both together or the two
    // forms will render differently. Line height comes from size and applies to the whole
    // paragraph, whatever spans the AnnotatedString carries.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.fontSize,
        fontStyle = decoration.fontStyle,
        fontWeight = SumUpTextWeight.Numeral.Semibold.fontWeight,
        fontFamily = if (isBrandRefreshThemeApplied()) {
            // Same theme-dependent choice as the String overload.
            sumUpNanHoloNarrowFontFamily
        } else {
            sumUpRobotoFontFamily
        },
        letterSpacing = TextUnit.Unspecified,
        textDecoration = decoration.textDecoration,
        textAlign = textAlign,
        lineHeight = size.lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = sumUpDefaultTextStyle
    )
}
