/*
 * Defines a type scale in five groups (Display, Headline, Body, Numeral, Compact), each with a
 * large, medium and small step. Every step stores two font-size and line-height pairs, one current
 * and one for the brand refresh theme. The fontSize and lineHeight getters call
 * isBrandRefreshThemeApplied each time they are read to pick a pair, so these sizes can only be
 * read inside a composable. The group classes only forward their arguments to the base
 * constructor, and the step objects supply the numbers.
 */
package com.fenvevo.designlib.circuitui.compose.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * The four constructor values are private, so callers can reach a size only through the composable
 * getters and their theme check.
 */
sealed class SumUpTextSize(
    private val currentFontSize: TextUnit,
    private val currentLineHeight: TextUnit,
    private val brandRefreshFontSize: TextUnit,
    private val brandRefreshLineHeight: TextUnit,
) {
    // Sizes switch to the brand refresh values when that theme is applied.
    val fontSize: TextUnit
        /**
         * Computed on every read rather than stored, so the result follows the check in the
         * current composition; for example, Body.M gives 17.sp under the refresh theme and 16.sp
         * otherwise.
         */
        @Composable get() {
            return if (isBrandRefreshThemeApplied()) brandRefreshFontSize else currentFontSize
        }

    val lineHeight: TextUnit
        /**
         * Uses the same check as fontSize; for example, Headline.L gives 34.sp under the refresh
         * theme and 36.sp otherwise.
         */
        @Composable get() {
            return if (isBrandRefreshThemeApplied()) brandRefreshLineHeight else currentLineHeight
        }

    /**
     * Each Display step has the same values in both sets, so these sizes do not change with the
     * theme.
     */
    sealed class Display(
        fontSize: TextUnit,
        lineHeight: TextUnit,
        brandRefreshFontSize: TextUnit,
        brandRefreshLineHeight: TextUnit,
    ) : SumUpTextSize(fontSize, lineHeight, brandRefreshFontSize, brandRefreshLineHeight) {
        data object L : Display(
            fontSize = 64.sp,
            lineHeight = 72.sp,
            brandRefreshFontSize = 64.sp,
            brandRefreshLineHeight = 72.sp,
        )

        data object M : Display(
            fontSize = 48.sp,
            lineHeight = 56.sp,
            brandRefreshFontSize = 48.sp,
            brandRefreshLineHeight = 56.sp,
        )

        data object S : Display(
            fontSize = 40.sp,
            lineHeight = 46.sp,
            brandRefreshFontSize = 40.sp,
            brandRefreshLineHeight = 46.sp,
        )
    }

    /**
     * Headline.L keeps its font size and only tightens its line height under the refresh theme,
     * while M and S grow by 2.sp and 1.sp.
     */
    sealed class Headline(
        fontSize: TextUnit,
        lineHeight: TextUnit,
        brandRefreshFontSize: TextUnit,
        brandRefreshLineHeight: TextUnit,
    ) : SumUpTextSize(fontSize, lineHeight, brandRefreshFontSize, brandRefreshLineHeight) {
        data object L : Headline(
            fontSize = 32.sp,
            lineHeight = 36.sp,
            brandRefreshFontSize = 32.sp,
            brandRefreshLineHeight = 34.sp,
        )

        data object M : Headline(
            fontSize = 22.sp,
            lineHeight = 26.sp,
            brandRefreshFontSize = 24.sp,
            brandRefreshLineHeight = 26.sp,
        )

        data object S : Headline(
            fontSize = 18.sp,
            lineHeight = 22.sp,
            brandRefreshFontSize = 19.sp,
            brandRefreshLineHeight = 22.sp,
        )
    }

    /**
     * Under the refresh theme, L gains 2.sp of line height, M and S gain 1.sp of font size, and M
     * also gains 2.sp of line height.
     */
    sealed class Body(
        fontSize: TextUnit,
        lineHeight: TextUnit,
        brandRefreshFontSize: TextUnit,
        brandRefreshLineHeight: TextUnit,
    ) : SumUpTextSize(fontSize, lineHeight, brandRefreshFontSize, brandRefreshLineHeight) {
        data object L : Body(
            fontSize = 20.sp,
            lineHeight = 24.sp,
            brandRefreshFontSize = 20.sp,
            brandRefreshLineHeight = 26.sp,
        )

        data object M : Body(
            fontSize = 16.sp,
            lineHeight = 22.sp,
            brandRefreshFontSize = 17.sp,
            brandRefreshLineHeight = 24.sp,
        )

        data object S : Body(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            brandRefreshFontSize = 15.sp,
            brandRefreshLineHeight = 20.sp,
        )
    }

    sealed class Numeral(
        fontSize: TextUnit,
        lineHeight: TextUnit,
        brandRefreshFontSize: TextUnit,
        brandRefreshLineHeight: TextUnit,
    ) : SumUpTextSize(fontSize, lineHeight, brandRefreshFontSize, brandRefreshLineHeight) {
        /**
         * This is the only step whose font size shrinks under the refresh theme, from 48.sp to
         * 40.sp, where its line height equals its font size.
         */
        data object L : Numeral(
            fontSize = 48.sp,
            lineHeight = 54.sp,
            brandRefreshFontSize = 40.sp,
            brandRefreshLineHeight = 40.sp,
        )

        data object M : Numeral(
            fontSize = 24.sp,
            lineHeight = 28.sp,
            brandRefreshFontSize = 25.sp,
            brandRefreshLineHeight = 28.sp,
        )

        /**
         * Holds the same four values as Body.M, so the two match in either theme unless one is
         * edited alone.
         */
        data object S : Numeral(
            fontSize = 16.sp,
            lineHeight = 22.sp,
            brandRefreshFontSize = 17.sp,
            brandRefreshLineHeight = 24.sp,
        )
    }

    /**
     * Under the refresh theme, Compact.M and S gain 1.sp of font size with unchanged line height,
     * and L stays the same.
     */
    sealed class Compact(
        fontSize: TextUnit,
        lineHeight: TextUnit,
        brandRefreshFontSize: TextUnit,
        brandRefreshLineHeight: TextUnit,
    ) : SumUpTextSize(fontSize, lineHeight, brandRefreshFontSize, brandRefreshLineHeight) {
        data object L : Compact(
            fontSize = 18.sp,
            lineHeight = 24.sp,
            brandRefreshFontSize = 18.sp,
            brandRefreshLineHeight = 24.sp,
        )

        data object M : Compact(
            fontSize = 15.sp,
            lineHeight = 17.sp,
            brandRefreshFontSize = 16.sp,
            brandRefreshLineHeight = 17.sp,
        )

        data object S : Compact(
            fontSize = 13.sp,
            lineHeight = 15.sp,
            brandRefreshFontSize = 14.sp,
            brandRefreshLineHeight = 15.sp,
        )
    }
}
