/*
 * Holds two shared composable lambdas for the shimmer components; lambda_1 needs a ColumnScope
 * receiver because SumUpShimmeringPlaceholder is declared as a ColumnScope extension.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SumUpShimmeringKt` {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      SumUpShimmeringPlaceholder()
    }

    internal val lambda_2: @Composable () -> Unit = {
      SumUpShimmeringCard()
    }
}
