/*
 * Groups numeric font weights into sealed families, one per text style, so each style offers only
 * the weights listed under it. Every object takes its number from the font config's Weight
 * entries, and Compose code reads fontWeight to get a FontWeight.
 */
package com.fenvevo.designlib.circuitui.compose.typography

import androidx.compose.ui.text.font.FontWeight

sealed class SumUpTextWeight(internal open val value: Int) {
  /**
   * Builds a new FontWeight on each read. Compose's FontWeight rejects values outside 1 to 1000,
   * so config weights must stay in that range.
   */
  internal val fontWeight: FontWeight
    get() = FontWeight(value)

  sealed class Display(override val value: Int) : SumUpTextWeight(value) {
    data object Regular : Display(SumUpFontConfig.Weight.Regular.value)
    data object Semibold : Display(SumUpFontConfig.Weight.Semibold.value)
    data object Bold : Display(SumUpFontConfig.Weight.Bold.value)
  }

  /**
   * Headline allows only Bold, so a call site cannot ask for a lighter headline.
   */
  sealed class Headline(override val value: Int) : SumUpTextWeight(value) {
    data object Bold : Headline(SumUpFontConfig.Weight.Bold.value)
  }

  sealed class Compact(override val value: Int) : SumUpTextWeight(value) {
    data object Semibold : Compact(SumUpFontConfig.Weight.Semibold.value)
    data object Regular : Compact(SumUpFontConfig.Weight.Regular.value)
    data object Bold : Compact(SumUpFontConfig.Weight.Bold.value)
  }

  sealed class Body(override val value: Int) : SumUpTextWeight(value) {
    data object Semibold : Body(SumUpFontConfig.Weight.Semibold.value)
    data object Regular : Body(SumUpFontConfig.Weight.Regular.value)
    data object Bold : Body(SumUpFontConfig.Weight.Bold.value)
  }

  /**
   * Numeral allows Semibold only.
   */
  sealed class Numeral(override val value: Int) : SumUpTextWeight(value) {
    data object Semibold : Numeral(SumUpFontConfig.Weight.Semibold.value)
  }
}
