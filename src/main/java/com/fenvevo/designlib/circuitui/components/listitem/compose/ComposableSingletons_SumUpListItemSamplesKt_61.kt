/*
 * Renders an enabled list item that reuses lambda_5 and lambda_6 for its trailing and content
 * slots, leaving leading at its default.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ComposableSingletons_SumUpListItemSamplesKt_61: @Composable () -> Unit = {
    SumUpListItem(
        enabled = true,
        trailing = lambda_5,
        content = lambda_6,
    )
}
