/*
 * Shows a six-row single-selection list inside caller-supplied padding and keeps the selected row
 * index in remembered state that starts at 0.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * neverEqualPolicy makes every assignment count as a change, so tapping the already selected row
 * still invalidates readers of selectedIndex.
 */
internal val SumUpHeaderBarSample8: @Composable (PaddingValues) -> Unit = { paddingValues ->
    var selectedIndex by remember { mutableStateOf(0, neverEqualPolicy()) }
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        // Each row compares its own index, 0 to 5, with selectedIndex, which only ever holds one
        // of those indexes, so exactly one row has isSelected set to true.
        items(count = 6) { index ->
            val isSelected = index == selectedIndex
            RecipientListItem(
                index,
                isSelected = isSelected,
                onListItemClick = { selectedIndex = index },
            )
        }
    }
}
