/*
 * Holds one prebuilt composable lambda that renders SumUpListItemContentPair with a sample label
 * and value in the shared SumUpContentScopeInstance, built once by composableLambdaInstance.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$SumUpListItemContentPairKt` {
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = -152597663,
            tracked = false,
        ) @Composable {
            // The arguments are passed by name, so their order here need not match the parameter
            // order.
            SumUpListItemContentPair(
                scope = SumUpContentScopeInstance,
                label = "Label",
                value = "Value",
            )
        }
}
