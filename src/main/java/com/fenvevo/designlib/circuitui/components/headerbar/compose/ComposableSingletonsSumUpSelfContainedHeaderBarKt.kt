/*
 * Holds two prebuilt composable lambdas that each draw a self-contained header bar titled "Page
 * title". Each has a back navigation icon, two empty callbacks and full width. Both pass the same
 * 0.5f value. The first has no scroll behavior. The second collapses a remembered header state and
 * hands it over through a pinned scroll behavior, so the bar is drawn collapsed.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$SumUpSelfContainedHeaderBarKt` {
    /**
     * Lambda-1: ComposableLambda.
     */
    internal val lambda_1: (Composer, Int) -> Any? =
        composableLambdaInstance(
            -1088044064,
            false,
            @Composable {
                // Here the scroll behavior comes sixth, ahead of the modifier, and null leaves the
                // bar without one. The 0.5f value matches lambda_2.
                SumUpSelfContainedHeaderBar(
                    "Page title",
                    0.5f,
                    SumUpHeaderBarIcon.Navigation.Back(),
                    { },
                    { },
                    null,
                    Modifier.fillMaxWidth(),
                )
            },
        )

    internal val lambda_2: (Composer, Int) -> Any? =
        composableLambdaInstance(
            891413628,
            false,
            @Composable {
                // Header bar pinned in its collapsed state
                val state = rememberSumUpHeaderBarState()
                // Repeats on every composition, so the remembered state is set back to collapsed
                // each time.
                state.collapse()
                val behavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(state)
                // The arguments are the same as in lambda_1, except that the sixth one carries the
                // pinned behavior tied to the collapsed state.
                SumUpSelfContainedHeaderBar(
                    "Page title",
                    0.5f,
                    SumUpHeaderBarIcon.Navigation.Back(),
                    { },
                    { },
                    behavior,
                    Modifier.fillMaxWidth(),
                )
            },
        )
}
