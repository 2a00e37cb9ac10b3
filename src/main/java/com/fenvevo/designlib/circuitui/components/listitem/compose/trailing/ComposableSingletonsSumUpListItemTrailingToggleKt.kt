package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable

/**
 * The four lambdas cover every checked/enabled pair, and the first two leave enabled at its
 * default. The handlers are empty, so a tap never changes checked and each lambda shows one fixed
 * state.
 */
internal object `ComposableSingletons$SumUpListItemTrailingToggleKt` {
  /**
   * The cache of the "SumUpListItemTrailingToggle" composable.
   */
  internal val lambda_1: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingToggle(
      checked = true,
      onCheckedChange = {},
    )
  }

  /**
   * The cache of the "SumUpListItemTrailingToggle" composable.
   */
  internal val lambda_2: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingToggle(
      checked = false,
      onCheckedChange = {},
    )
  }

  /**
   * The cache of the "SumUpListItemTrailingToggle" composable.
   */
  internal val lambda_3: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingToggle(
      checked = true,
      enabled = false,
      onCheckedChange = {},
    )
  }

  /**
   * The cache of the "SumUpListItemTrailingToggle" composable.
   */
  internal val lambda_4: @Composable () -> Unit = {
    SumUpTrailingScopeInstance.SumUpListItemTrailingToggle(
      checked = false,
      enabled = false,
      onCheckedChange = {},
    )
  }
}
