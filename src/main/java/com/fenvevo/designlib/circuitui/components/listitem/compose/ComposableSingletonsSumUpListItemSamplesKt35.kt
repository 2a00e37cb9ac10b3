/*
 * Holds a stored trailing-slot lambda that shows fixed value and details texts beside an enabled
 * chevron; it matches the sibling numbered 30 call for call.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueDetailsChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val ComposableSingletonsSumUpListItemSamplesKt35: @Composable() (SumUpTrailingScope.() -> Unit) = {
    SumUpListItemTrailingValueDetailsChevron(valueText = "Value", detailsText = "Details", enabled = true)
}
