/*
 * Sample list item built from the label-and-details content lambda and a trailing value with
 * chevron; the leading slot gets an empty lambda, which emits nothing.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueChevron

internal val ListItemSample: @Composable () -> Unit = {
    SumUpListItem(
        leadingContent = {},
        trailingContent = {
            SumUpListItemTrailingValueChevron(
                text = "Value",
            )
        },
        content = LabelDetailsContentSample,
    )
}
