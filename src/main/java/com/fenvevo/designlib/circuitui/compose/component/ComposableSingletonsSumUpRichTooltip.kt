/*
 * Holds fifteen composable lambdas. Each one only calls a single tooltip sample, demo or icon
 * composable, and every caller that uses one of these properties gets the same lambda instance.
 * The object keeps no state, and the lambdas need no particular call order.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SumUpRichTooltipKt` {
    internal val lambda_1: @Composable () -> Unit = {
      SumUpRichTooltipSample1()
    }

    internal val lambda_2: @Composable () -> Unit = {
      SumUpRichTooltipDemo()
    }

    internal val lambda_3: @Composable () -> Unit = {
      SumUpRichTooltipInfoIcon()
    }

    internal val lambda_4: @Composable () -> Unit = {
      SumUpRichTooltipSample4()
    }

    /**
     * This is the only lambda here with a ColumnScope receiver, so it can be invoked only from
     * code that already has a ColumnScope, such as the content block of a Column.
     */
    internal val lambda_5: @Composable ColumnScope.() -> Unit = {
      SumUpRichTooltipSample5()
    }

    internal val lambda_6: @Composable () -> Unit = {
      SumUpRichTooltipSample6()
    }

    internal val lambda_7: @Composable () -> Unit = {
      SumUpRichTooltipSample7()
    }

    internal val lambda_8: @Composable () -> Unit = {
      SumUpRichTooltipSample8()
    }

    internal val lambda_9: @Composable () -> Unit = {
      SumUpRichTooltipSample9()
    }

    internal val lambda_10: @Composable () -> Unit = {
      SumUpRichTooltipSample10()
    }

    internal val lambda_11: @Composable () -> Unit = {
      SumUpRichTooltipSample11()
    }

    internal val lambda_12: @Composable () -> Unit = {
      SumUpRichTooltipSample12()
    }

    internal val lambda_13: @Composable () -> Unit = {
      SumUpRichTooltipSample13()
    }

    internal val lambda_14: @Composable () -> Unit = {
      SumUpRichTooltipSample14()
    }

    internal val lambda_15: @Composable () -> Unit = {
      SumUpRichTooltipSample15()
    }
}
