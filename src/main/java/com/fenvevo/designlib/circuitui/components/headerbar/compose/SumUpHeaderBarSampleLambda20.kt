/*
 * Builds a preview screen with a root header bar titled Sales, an empty navigation action and a
 * 100-row sales list. One remembered header state is wrapped in an exit-until-collapsed scroll
 * behavior, and that behavior is shared by the Scaffold and the bar.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@Composable
internal fun SumUpHeaderBarExitUntilCollapsedSample() {
    val headerBarState = rememberSumUpHeaderBarState()
    val headerBarScrollBehavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(headerBarState)

    // The Scaffold's nestedScroll modifier is what forwards the list's scroll deltas to the
    // behavior's connection. The padding values passed into the content keep rows out from under
    // the top bar.
    Scaffold(Modifier.nestedScroll(headerBarScrollBehavior.nestedScrollConnection), topBar = {
        SumUpRootHeaderBar(title = "Sales", scrollBehaviour = headerBarScrollBehavior, navigationAction = {})
    }, content = { values ->
        LazyColumn(Modifier.padding(values).fillMaxSize()) {
            items(100) { index -> SaleListItem(index) }
        }
    })
}
