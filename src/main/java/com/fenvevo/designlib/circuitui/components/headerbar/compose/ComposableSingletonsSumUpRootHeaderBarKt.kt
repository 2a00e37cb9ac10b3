/*
 * Holds two prebuilt composable lambdas that each draw a root header bar titled "Page title" at
 * full width. Neither bar has a navigation icon. Each fills its action list through
 * SumUpHeaderBarActionListScope with one Search action whose click handler is empty. The first
 * lambda passes no scroll behavior. The second collapses a remembered header state and passes it
 * through a pinned scroll behavior, so the bar is drawn collapsed.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionListScope

internal object `ComposableSingletons$SumUpRootHeaderBarKt` {
    /**
     * Lambda-1: ComposableLambda.
     */
    internal val lambda_1: (Composer, Int) -> Any? =
        composableLambdaInstance(
            1529409898,
            false,
            @Composable {
                // Unlike the page variant, no navigation icon is passed. The null here is the
                // scroll behavior, so this bar has none.
                SumUpRootHeaderBar(
                    "Page title",
                    null,
                    Modifier.fillMaxWidth(),
                    { actions: SumUpHeaderBarActionListScope ->
                        actions.action(
                            { },
                            SumUpHeaderBarIcon.Action.Search(),
                        )
                    },
                )
            },
        )

    internal val lambda_2: (Composer, Int) -> Any? =
        composableLambdaInstance(
            -1855643344,
            false,
            @Composable {
                // Header bar pinned in its collapsed state
                val state = rememberSumUpHeaderBarState()
                // Runs on every composition, so the remembered state returns to collapsed each
                // time before the behavior reads it.
                state.collapse()
                SumUpRootHeaderBar(
                    "Page title",
                    SumUpHeaderBarDefaults.pinnedScrollBehavior(state),
                    Modifier.fillMaxWidth(),
                    { actions: SumUpHeaderBarActionListScope ->
                        actions.action(
                            { },
                            SumUpHeaderBarIcon.Action.Search(),
                        )
                    },
                )
            },
        )
}
