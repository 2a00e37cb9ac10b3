/*
 * Keeps a single composable lambda that draws the status-line chevron trailing item with fixed
 * arguments.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle

/**
 * The lambda is built once when the object initialises, so each read of lambda_1 returns the same
 * instance, showing Processing with the Time icon and Special style.
 */
internal object `ComposableSingletons$SumUpListItemTrailingStatusLineChevronKt` {
  /**
   * The cache of the "SumUpListItemTrailingStatusLineChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
      SumUpTrailingScopeInstance.SumUpListItemTrailingStatusLineChevron(
        text = "Processing",
        iconName = SumUpStatusLineIcon.Time,
        style = SumUpStatusLineStyle.Special,
      )
    }
}
