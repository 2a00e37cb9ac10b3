/*
 * Keeps one reusable composable lambda that shows the fixed text "CFT Pay Tip", created once
 * through composableLambdaInstance so callers share it.
 */
package com.fenvevo.txresult.success

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$TransactionSuccessFragmentKt` {
    internal var lambda_1: Function2<*, *, *> = composableLambdaInstance(
        1781172664,
        false,
        @Composable {
            Text("CFT Pay Tip")
        }
    )
}
