/*
 * Shows a page header bar with a pinned scroll behaviour that starts collapsed and holds a search
 * field in its content slot. The header state is remembered and collapsed, then handed to the
 * pinned behaviour. The scaffold's nested scroll connection sends the list's scroll events to that
 * behaviour. The scaffold's inner padding goes to the icon list so the list sits below the bar.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * The apply block calls collapse() on every recomposition, not only when the state is first
 * created. The search text is remembered inside topBar and updated on each change.
 */
internal val PinnedScrollSample: @Composable () -> Unit = {
    val state = rememberSumUpHeaderBarState().apply { collapse() }
    val behavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(state)
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            var searchRequest by remember { mutableStateOf("") }
            SumUpPageHeaderBar(
                title = "Payout history",
                scrollBehavior = behavior,
                navigation = SumUpHeaderBarIcon.Navigation.Back(),
                onNavigationClick = {},
                content = { _, _, _ ->
                    PayoutSearchTextField(
                        value = searchRequest,
                        onValueChange = { searchRequest = it },
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                    )
                },
            )
        },
        content = { IconsListContent(padding = it) },
    )
}
