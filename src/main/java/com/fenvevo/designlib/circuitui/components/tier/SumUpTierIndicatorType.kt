/*
 * Each tier indicator type supplies its drawable and a fixed width and height for each
 * SumUpTierIndicatorSize. Plus keeps a width-to-height ratio of about 2.2 at every size; for
 * example, M is 49 by 22 dp.
 */
package com.fenvevo.designlib.circuitui.components.tier

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R

/**
 * Defines the TierIndicator visual type. This will decide the illustration used in the
 * visual, described in the [illustrationResourceId] value.
 */
sealed class SumUpTierIndicatorType(
  @get:DrawableRes
  internal val illustrationResourceId: Int,
) {
  internal abstract fun getWidth(size: SumUpTierIndicatorSize): Dp

  internal abstract fun getHeight(size: SumUpTierIndicatorSize): Dp

  data object Plus : SumUpTierIndicatorType(
    illustrationResourceId = R.drawable.sumup_ill_tier_indicator_plus,
  ) {
    override fun getWidth(size: SumUpTierIndicatorSize): Dp {
      // The when is exhaustive over the enum, so adding a size requires a new branch here and in
      // getHeight.
      return when (size) {
        SumUpTierIndicatorSize.S -> 36.dp
        SumUpTierIndicatorSize.M -> 49.dp
        SumUpTierIndicatorSize.L -> 63.dp
      }
    }

    override fun getHeight(size: SumUpTierIndicatorSize): Dp {
      return when (size) {
        SumUpTierIndicatorSize.S -> 16.dp
        SumUpTierIndicatorSize.M -> 22.dp
        SumUpTierIndicatorSize.L -> 28.dp
      }
    }
  }
}
