/*
 * Builds a preview screen pairing a root header bar titled Sales with a 100-row list of payout
 * items. The remembered header state drives an exit-until-collapsed behavior.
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
internal fun SumUpHeaderBarPayoutSample() {
    val headerBarState = rememberSumUpHeaderBarState()
    val headerBarScrollBehavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(headerBarState)

    // The same behavior object goes to both the Scaffold's nestedScroll modifier and the header
    // bar, so list scrolling and the bar work from one shared state.
    Scaffold(Modifier.nestedScroll(headerBarScrollBehavior.nestedScrollConnection), topBar = {
        SumUpRootHeaderBar(title = "Sales", scrollBehaviour = headerBarScrollBehavior, navigationAction = {})
    }, content = { values ->
        LazyColumn(Modifier.padding(values).fillMaxSize()) { items(100) { index -> PayoutListItem(index) } }
    })
}
