/*
 * Sample content lambdas for header bar screens: a centered step headline for a row slot, and two
 * ten-item lazy lists that apply scaffold padding. One list renders sale items through the shared
 * item lambda; the other keeps a selected index for recipient items.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * Wraps SaleListItem in the LazyItemScope item-content shape so it can be passed directly to
 * items().
 */
internal val saleListItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
    SaleListItem(index)
}

/**
 * Only the color argument is used; the Float and Boolean are ignored. weight(1f) makes the text
 * fill the row's leftover width, so the text is centered within that width.
 */
internal val headlineStepText: @Composable RowScope.(Color, Float, Boolean) -> Unit = { contentColor, _, _ ->
    SumUpHeadlineText(
        text = "Step 2 of 5",
        modifier = Modifier
            .weight(1f)
            .padding(vertical = CircuitUi.Spaces.kilo),
        color = contentColor,
        size = SumUpTextSize.Headline.S,
        textAlign = TextAlign.Center
    )
}

/**
 * selectedIndex is remembered, so it survives recomposition; it starts at 0, which marks the first
 * item as selected.
 */
internal val stateLazyColumn: @Composable (PaddingValues) -> Unit = { paddingValues ->
    var selectedIndex by remember { mutableStateOf(0) }

    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        // Indices run from 0 to 9. Clicking item 3 sets selectedIndex to 3, so item 3 shows as
        // selected and item 0 no longer does.
        items(10) { index ->
            RecipientListItem(
                index = index,
                selected = index == selectedIndex,
                onClick = { selectedIndex = index },
            )
        }
    }
}

internal val lazyColumnWithItems: @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        items(10, itemContent = saleListItemContent)
    }
}
