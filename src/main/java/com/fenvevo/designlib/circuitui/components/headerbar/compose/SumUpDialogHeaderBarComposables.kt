/*
 * Two sample composables render the same dialog header bar: a title, a back navigation icon and
 * empty callbacks. The only difference is whether a scroll behavior is supplied.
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
        null,
        Modifier.fillMaxWidth()
    )
}

/**
 * This sample passes the remembered state into pinnedScrollBehavior, in the position where the
 * first sample passes null, so the bar reads the collapsed state through that behavior.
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
        Modifier.fillMaxWidth()
    )
}
