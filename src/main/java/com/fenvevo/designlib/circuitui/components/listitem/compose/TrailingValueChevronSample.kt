/*
 * Trailing-slot lambda that shows the fixed value "Value" with a chevron, and passes enabled =
 * false so the component renders disabled.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val TrailingValueChevronSample: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingValueChevron(
        value = "Value",
        enabled = false,
    )
}
