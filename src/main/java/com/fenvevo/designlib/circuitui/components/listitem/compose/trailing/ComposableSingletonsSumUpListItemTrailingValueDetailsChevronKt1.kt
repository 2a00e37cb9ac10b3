package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fixed "Value" with "Details" underneath. The bare Modifier applies nothing extra.
 */
internal object `ComposableSingletons$SumUpListItemTrailingValueDetailsChevronKt1` {
  /**
   * The cache of the "SumUpListItemTrailingValueDetailsChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsChevron(
        value = "Value",
        details = "Details",
        modifier = Modifier,
    )
  }
}
