package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * A composable lambda that takes [LazyItemScope] and the item index and returns [Unit].
 */
val payoutListItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
    PayoutListItem(
        index = index,
    )
}
