/*
 * Renders a full-width page header bar in a private composable sample, with a back navigation icon
 * and three action icons whose click handlers do nothing.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun PageHeaderBarSample() {
    SumUpPageHeaderBar(
        title = "Page title",
        navigationIcon = SumUpHeaderBarIcon.Navigation.Back(),
        onNavigationIconClick = {},
        SumUpHeaderBarDefaults.pinnedScrollBehavior(),
        modifier = Modifier.fillMaxWidth(),
        actions = {
            action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Inbox())
            action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Share())
            action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Settings())
        },
    )
}
