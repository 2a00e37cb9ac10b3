/*
 * Holds two prebuilt composable lambdas that each draw a page header bar titled "Page title" with
 * a back navigation icon, empty callbacks and full width. The first passes no scroll behavior. The
 * second remembers a header state, collapses it and wraps it in a pinned scroll behavior, so the
 * bar is drawn collapsed. Both sit on an object, so each lambda is built once and the same
 * instance is reused.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$SumUpPageHeaderBarKt` {
    /**
     * Lambda-1: ComposableLambda.
     */
    internal val lambda_1: (Composer, Int) -> Any? =
        composableLambdaInstance(
            -1810905532,
            false,
            @Composable {
                // The null in the fourth position means this bar gets no scroll behavior, unlike
                // lambda_2. The two empty lambdas do nothing when invoked.
                SumUpPageHeaderBar(
                    "Page title",
                    SumUpHeaderBarIcon.Navigation.Back(),
                    { },
                    null,
                    Modifier.fillMaxWidth(),
                    { },
                )
            },
        )

    internal val lambda_2: (Composer, Int) -> Any? =
        composableLambdaInstance(
            -1044271536,
            false,
            @Composable {
                // Header bar pinned in its collapsed state
                val state = rememberSumUpHeaderBarState()
                // This call runs on every composition of this lambda, so the remembered state is
                // collapsed again each time, not only on first use.
                state.collapse()
                // The behavior is built from the same remembered state, so the bar reads the
                // collapsed state and not a fresh one.
                val behavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(state)
                SumUpPageHeaderBar(
                    "Page title",
                    SumUpHeaderBarIcon.Navigation.Back(),
                    { },
                    behavior,
                    Modifier.fillMaxWidth(),
                    { },
                )
            },
        )
}
