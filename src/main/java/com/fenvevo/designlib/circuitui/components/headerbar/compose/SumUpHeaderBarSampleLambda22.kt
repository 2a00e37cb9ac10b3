/*
 * Builds a preview screen with a pinned root header bar titled Payout history. In place of a
 * navigation action, the bar hosts a search text field above a 100-row list. The header state is
 * remembered, forced collapsed and then handed to a pinned scroll behavior.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@Composable
internal fun SumUpHeaderBarPinnedSearchSample() {
    val headerBarState = rememberSumUpHeaderBarState()
    // This call runs on every recomposition, not only the first, so the remembered state is
    // collapsed again before each pinned behavior is built from it.
    headerBarState.collapse()
    val headerBarScrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(headerBarState)

    // The search query is remembered inside the topBar slot. Each keystroke writes back through
    // onTextChange, so the field recomposes with the new text and the list is left unchanged.
    Scaffold(Modifier.nestedScroll(headerBarScrollBehavior.nestedScrollConnection), topBar = {
        var searchRequest by remember { mutableStateOf("") }
        SumUpRootHeaderBar(title = "Payout history", searchContent = { _, _, _ ->
            PayoutSearchTextField(
                text = searchRequest, onTextChange = { query -> searchRequest = query },
                modifier = Modifier.weight(1f).wrapContentHeight()
            )
        }, scrollBehaviour = headerBarScrollBehavior)
    }, content = { values ->
        LazyColumn(Modifier.padding(values).fillMaxSize()) { items(100) { index -> SaleListItem(index) } }
    })
}
