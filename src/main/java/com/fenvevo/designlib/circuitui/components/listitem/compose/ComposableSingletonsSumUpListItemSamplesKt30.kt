/*
 * Holds a stored trailing-slot lambda that shows fixed value and details texts beside an enabled
 * chevron; the sibling numbered 35 repeats the same call exactly.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueDetailsChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val ComposableSingletonsSumUpListItemSamplesKt30: @Composable() (SumUpTrailingScope.() -> Unit) = {
    SumUpListItemTrailingValueDetailsChevron(valueText = "Value", detailsText = "Details", enabled = true)
}
