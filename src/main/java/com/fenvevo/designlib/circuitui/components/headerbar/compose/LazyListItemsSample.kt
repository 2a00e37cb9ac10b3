/*
 * Feeds a lazy list's items through the selectable list item sample.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.lazy.LazyListScope

private val LazyListItemsSample: LazyListScope.() -> Unit = {
    items(SelectableListItemSample)
}
