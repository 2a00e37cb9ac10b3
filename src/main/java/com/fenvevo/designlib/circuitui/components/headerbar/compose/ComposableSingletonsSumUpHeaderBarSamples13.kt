package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * A composable lambda showing a [Scaffold] whose header bar collapses on scroll.
 */
val exitUntilCollapsedSample: @Composable () -> Unit = {
    val toolbarState = rememberSumUpHeaderBarState()
    val scrollBehaviour = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(
        state = toolbarState,
    )
    Scaffold(
        modifier = Modifier.nestedScroll(
            connection = scrollBehaviour.nestedScrollConnection,
        ),
        topBar = {
            SumUpSelfContainedHeaderBar(
                title = "Select recipient",
                navigationIcon = SumUpHeaderBarIcon.Navigation.Back(),
                onNavigationIconClick = {},
                onTitleClick = {},
                scrollBehaviour = scrollBehaviour,
                actions = lambda_18,
            )
        },
        content = lambda_19,
    )
}
