/*
 * Sample list item that combines the fixed-label content lambda with the disabled value-chevron
 * trailing lambda.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ListItemWithTrailingActionsSample: @Composable () -> Unit = {
    SumUpListItem(
        trailing = TrailingValueChevronSample,
        content = ContentLabelSample,
    )
}
