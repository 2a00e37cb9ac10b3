/*
 * Keeps a single composable lambda that draws the value chevron trailing item with fixed
 * arguments.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * It passes Value, the empty Modifier chain and a stroke-based icon flag of true.
 */
internal object `ComposableSingletons$SumUpListItemTrailingValueChevronKt` {
  /**
   * The cache of the "SumUpListItemTrailingValueChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
      SumUpTrailingScopeInstance.SumUpListItemTrailingValueChevron(
        text = "Value",
        modifier = Modifier,
        iconStrokeBased = true,
      )
    }
}
