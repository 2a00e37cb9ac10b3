/*
 * Keeps a single composable lambda that draws the status-pill chevron trailing item with fixed
 * arguments.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.status.pill.SumUpStatusPillStyle

/**
 * The lambda is created once with the object and shows Status in the Confirm pill style.
 */
internal object `ComposableSingletons$SumUpListItemTrailingStatusPillChevronKt` {
  /**
   * The cache of the "SumUpListItemTrailingStatusPillChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
      SumUpTrailingScopeInstance.SumUpListItemTrailingStatusPillChevron(
        text = "Status",
        style = SumUpStatusPillStyle.Confirm,
      )
    }
}
