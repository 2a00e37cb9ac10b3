/*
 * Two sample composables render the same dialog header bar: a title, a back navigation icon and
 * empty callbacks. The only difference is whether the scroll behavior's state starts collapsed.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val dialogHeaderBarSample: @Composable () -> Unit = {
    SumUpDialogHeaderBar(
        "Page title",
        true,
        { },
        SumUpHeaderBarIcon.Navigation.Back(),
        { },
        SumUpHeaderBarDefaults.pinnedScrollBehavior(),
        Modifier.fillMaxWidth(),
        navigationIconEnabled = true,
    )
}

/**
 * This sample passes the remembered state into pinnedScrollBehavior, in the position where the
 * first sample passes a pinned behavior of its own, so the bar reads the collapsed state through
 * that behavior.
 */
internal val collapsedDialogHeaderBarSample: @Composable () -> Unit = {
    // The header bar starts in its collapsed state
    val collapsedState = rememberSumUpHeaderBarState()
    collapsedState.collapse()
    SumUpDialogHeaderBar(
        "Page title",
        true,
        { },
        SumUpHeaderBarIcon.Navigation.Back(),
        { },
        SumUpHeaderBarDefaults.pinnedScrollBehavior(collapsedState),
        Modifier.fillMaxWidth(),
        navigationIconEnabled = true,
    )
}
