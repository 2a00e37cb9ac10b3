/*
 * Renders a selectable list item for the given index inside a lazy item scope.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val SelectableListItemSample: @Composable LazyItemScope.(Int) -> Unit = {
    SelectableListItem(index = it)
}
