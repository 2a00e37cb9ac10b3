/*
 * Holds three prebuilt composable lambdas, each rendering SumUpListItemContentLabelDetails in the
 * shared SumUpContentScopeInstance with fixed sample text. Each is created once, when the object
 * initialises, through composableLambdaInstance under its own integer key with tracking off, and
 * callers reuse that single instance.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$SumUpListItemContentLabelDetailsKt` {
    /**
     * Short label and short details, with the details line limit left at its default.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = -1000735,
            tracked = false,
        ) @Composable {
            SumUpListItemContentLabelDetails(SumUpContentScopeInstance, "Label", "Details")
        }

    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = -1891490723,
            tracked = false,
        ) @Composable {
            // Uses the same long details text as lambda_3 but caps it at one line, so the two
            // render the capped and the uncapped layout of identical content.
            SumUpListItemContentLabelDetails(
                SumUpContentScopeInstance,
                "Label",
                "Lorem ipsum dolor sit amet, consetetur sadipscing elitr," +
                    " sed diam nonumy eirmod tempor invidunt ut labore.",
                maxLinesDetails = 1,
            )
        }

    internal val lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1680612230,
            tracked = false,
        ) @Composable {
            SumUpListItemContentLabelDetails(
                SumUpContentScopeInstance,
                "Label",
                "Lorem ipsum dolor sit amet, consetetur sadipscing elitr," +
                    " sed diam nonumy eirmod tempor invidunt ut labore.",
            )
        }
}
