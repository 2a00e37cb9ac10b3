/*
 * Holds two prebuilt composable lambdas rendering SumUpListItemContentLabelStatus in the shared
 * SumUpContentScopeInstance, both with the Confirm icon and the Confirm style. Each is created
 * once via composableLambdaInstance under its own key with tracking off.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle

object `ComposableSingletons$SumUpListItemContentLabelStatusKt` {
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1452777133,
            tracked = false,
        ) @Composable {
            SumUpListItemContentLabelStatus(SumUpContentScopeInstance, "Label", "Status", SumUpStatusLineIcon.Confirm, SumUpStatusLineStyle.Confirm)
        }

    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            key = 1671605649,
            tracked = false,
        ) @Composable {
            // Differs from lambda_1 only by the named details argument "Details"; lambda_1 leaves
            // details at its default.
            SumUpListItemContentLabelStatus(SumUpContentScopeInstance, "Label", "Status", SumUpStatusLineIcon.Confirm, SumUpStatusLineStyle.Confirm, details = "Details")
        }
}
