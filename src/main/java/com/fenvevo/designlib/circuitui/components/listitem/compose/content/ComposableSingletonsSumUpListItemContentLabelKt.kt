/*
 * Holds one prebuilt composable lambda that renders SumUpListItemContentLabel with a fixed "Label"
 * text in the shared SumUpContentScopeInstance, created once via composableLambdaInstance with
 * tracking off.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$SumUpListItemContentLabelKt` {
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = -943329199,
            tracked = false,
        ) @Composable {
            SumUpListItemContentLabel(
                SumUpContentScopeInstance,
                "Label",
            )
        }
}
