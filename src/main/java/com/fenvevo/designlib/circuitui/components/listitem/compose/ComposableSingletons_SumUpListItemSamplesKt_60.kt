/*
 * Renders a list item with only its trailing and content slots filled, leaving leading at its
 * default.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ComposableSingletons_SumUpListItemSamplesKt_60: @Composable () -> Unit = {
    SumUpListItem(
        trailing = lambda_61,
        content = lambda_62,
    )
}
