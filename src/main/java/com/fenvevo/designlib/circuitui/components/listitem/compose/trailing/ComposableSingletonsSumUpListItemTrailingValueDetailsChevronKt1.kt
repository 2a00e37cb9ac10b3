package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fixed "Value" with "Details" as secondary text. The bare Modifier applies nothing extra, and
 * iconStrokeBased is pinned to true.
 */
internal object `ComposableSingletons$SumUpListItemTrailingValueDetailsChevronKt` {
  /**
   * The cache of the "SumUpListItemTrailingValueDetailsChevron" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsChevron(
        text = "Value",
        secondaryText = "Details",
        modifier = Modifier,
        iconStrokeBased = true,
    )
  }
}
