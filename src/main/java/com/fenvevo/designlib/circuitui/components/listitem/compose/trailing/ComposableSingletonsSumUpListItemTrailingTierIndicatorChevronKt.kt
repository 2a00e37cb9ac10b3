/*
 * Keeps a single composable lambda that draws the tier-indicator chevron trailing item with fixed
 * arguments.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType

/**
 * The lambda is created once with the object and reused on every read, passing the Plus type at
 * size M.
 */
internal object `ComposableSingletons$SumUpListItemTrailingTierIndicatorChevronKt` {
  /**
   * The cache of the "SumUpListItemTrailingTierIndicatorChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
      SumUpTrailingScopeInstance.SumUpListItemTrailingTierIndicatorChevron(
        type = SumUpTierIndicatorType.Plus,
        size = SumUpTierIndicatorSize.M,
      )
    }
}
