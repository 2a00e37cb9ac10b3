/*
 * Fills a trailing slot with a chevron, called with no arguments so that every parameter keeps its
 * default.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val ComposableSingletons_SumUpListItemSamplesKt_8: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingChevron()
}
