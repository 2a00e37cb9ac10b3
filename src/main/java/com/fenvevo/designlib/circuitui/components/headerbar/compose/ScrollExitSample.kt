/*
 * Shows a page header bar that scrolls away with the content until it reaches its collapsed form,
 * with a back button and three action icons. The remembered header state drives the
 * exit-until-collapsed behaviour. Its nested scroll connection on the scaffold receives the list's
 * scroll, and the scaffold's inner padding is passed to the icon list.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

internal val ScrollExitSample: @Composable () -> Unit = {
    val state = rememberSumUpHeaderBarState()
    val behavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(state)
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            SumUpPageHeaderBar(
                title = "Payout history",
                scrollBehavior = behavior,
                navigation = SumUpHeaderBarIcon.Navigation.Back(),
                onNavigationClick = {},
                actions = {
                    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Filter())
                    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Inbox())
                    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Settings())
                },
            )
        },
        content = { IconsListContent(padding = it) },
    )
}
