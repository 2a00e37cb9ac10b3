/*
 * Builds Material 2 and Material 3 typography sets from one shared default text style by
 * overriding font family, size, weight and line height for each slot. Both getters read
 * sumUpDefaultTextStyle into a local, then copy it once per slot. Each slot takes its size and
 * line height from the same SumUpTextSize entry, so the two values always come as a pair. Display
 * and headline slots use the black font family, and every other slot uses the narrow one. Nothing
 * is cached, so each read of either property builds a fresh Typography.
 */
package com.fenvevo.designlib.circuitui.compose.typography

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

/**
 * Stateless singleton: the two properties share no fields and only reuse the same size, weight and
 * font tokens, so they can be read in any order.
 */
object SumUpTypography {
    /**
     * Maps the thirteen Material 2 slots onto the tokens. h1 and h2 are identical (Display L,
     * bold), h3 uses Display M, and h4 to h6 use Headline L, M and S. Display S is not used in
     * this set. subtitle1 and body1 share Body M and differ only in weight, semibold against
     * regular. subtitle2, body2 and button all use Body S, and button is the same style as
     * subtitle2. caption and overline are both Compact S regular.
     */
    val material2: Typography
        /**
         * Because the getter is composable, callers can read it only from composable code, for
         * example when passing it to a MaterialTheme. Plain initialisation code cannot read it.
         */
        @Composable
        get() {
            // Read once, so every slot below copies the same base. TextStyle.copy keeps each
            // attribute that is not named, such as colour or letter spacing, from this default.
            // The overrides replace only the four fields set in each slot.
            val defaultStyle = sumUpDefaultTextStyle

            // All thirteen Material 2 slots are passed by name here, so none of them falls back to
            // a Material default style.
            return Typography(
                h1 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.L.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.L.lineHeight,
                ),
                h2 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.L.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.L.lineHeight,
                ),
                h3 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.M.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.M.lineHeight,
                ),
                h4 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.L.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.L.lineHeight,
                ),
                h5 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.M.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.M.lineHeight,
                ),
                h6 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.S.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.S.lineHeight,
                ),
                subtitle1 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.M.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.M.lineHeight,
                ),
                subtitle2 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.S.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.S.lineHeight,
                ),
                body1 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.M.fontSize,
                    fontWeight = SumUpTextWeight.Body.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Body.M.lineHeight,
                ),
                body2 = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.S.fontSize,
                    fontWeight = SumUpTextWeight.Body.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Body.S.lineHeight,
                ),
                button = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.S.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.S.lineHeight,
                ),
                caption = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.S.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Compact.S.lineHeight,
                ),
                overline = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.S.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Compact.S.lineHeight,
                ),
            )
        }

    /**
     * Maps the Material 3 slots onto the tokens. The three display and three headline slots follow
     * Display and Headline L, M and S in order, bold, with the black family. Title slots use Body
     * L, M and S semibold, while body and label slots both use Compact L, M and S. Body and label
     * of the same size differ only in weight, regular against semibold. Several styles match the
     * Material 2 set: displayLarge equals h1, displayMedium equals h3, titleMedium equals
     * subtitle1 (Body M semibold, narrow), and bodySmall equals caption. bodyLarge, however, uses
     * Compact L, whereas body1 uses Body M.
     */
    val material3: androidx.compose.material3.Typography
        /**
         * Composable for the same reason as material2, so it too can be read only from composable
         * code.
         */
        @Composable
        get() {
            // Uses the same base as material2. As a result, any Material 2 and Material 3 styles
            // built from the same tokens come out equal.
            val defaultStyle = sumUpDefaultTextStyle

            // The Material 3 class name is written in full because the imported Typography refers
            // to the Material 2 class, and both classes share the simple name.
            return androidx.compose.material3.Typography(
                displayLarge = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.L.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.L.lineHeight,
                ),
                displayMedium = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.M.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.M.lineHeight,
                ),
                displaySmall = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Display.S.fontSize,
                    fontWeight = SumUpTextWeight.Display.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Display.S.lineHeight,
                ),
                headlineLarge = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.L.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.L.lineHeight,
                ),
                headlineMedium = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.M.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.M.lineHeight,
                ),
                headlineSmall = defaultStyle.copy(
                    fontFamily = sumUpNanHoloBlackFontFamily,
                    fontSize = SumUpTextSize.Headline.S.fontSize,
                    fontWeight = SumUpTextWeight.Headline.Bold.fontWeight,
                    lineHeight = SumUpTextSize.Headline.S.lineHeight,
                ),
                titleLarge = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.L.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.L.lineHeight,
                ),
                titleMedium = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.M.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.M.lineHeight,
                ),
                titleSmall = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Body.S.fontSize,
                    fontWeight = SumUpTextWeight.Body.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Body.S.lineHeight,
                ),
                bodyLarge = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.L.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Compact.L.lineHeight,
                ),
                bodyMedium = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.M.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Compact.M.lineHeight,
                ),
                bodySmall = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.S.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Regular.fontWeight,
                    lineHeight = SumUpTextSize.Compact.S.lineHeight,
                ),
                labelLarge = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.L.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Compact.L.lineHeight,
                ),
                labelMedium = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.M.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Compact.M.lineHeight,
                ),
                labelSmall = defaultStyle.copy(
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    fontSize = SumUpTextSize.Compact.S.fontSize,
                    fontWeight = SumUpTextWeight.Compact.Semibold.fontWeight,
                    lineHeight = SumUpTextSize.Compact.S.lineHeight,
                ),
            )
        }
}
