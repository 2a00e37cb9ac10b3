/*
 * Pairs a text size with a text weight for each typographic category. Each subclass accepts only
 * the size and weight types of its own category, so a Display size cannot be combined with a Body
 * weight. Headline and Numeral take only a size and fix the weight to Bold and Semibold.
 */
package com.fenvevo.designlib.circuitui.components.text.model

import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

sealed class SumUpTypeScale(
  internal val size: SumUpTextSize,
  internal val weight: SumUpTextWeight,
) {
  class Display(size: SumUpTextSize.Display, weight: SumUpTextWeight.Display) : SumUpTypeScale(size, weight)
  class Headline(size: SumUpTextSize.Headline) : SumUpTypeScale(
    size = size,
    weight = SumUpTextWeight.Headline.Bold,
  )
  class Numeral(size: SumUpTextSize.Numeral) : SumUpTypeScale(
    size = size,
    weight = SumUpTextWeight.Numeral.Semibold,
  )
  class Compact(size: SumUpTextSize.Compact, weight: SumUpTextWeight.Compact) : SumUpTypeScale(size, weight)
  class Body(size: SumUpTextSize.Body, weight: SumUpTextWeight.Body) : SumUpTypeScale(size, weight)
}
