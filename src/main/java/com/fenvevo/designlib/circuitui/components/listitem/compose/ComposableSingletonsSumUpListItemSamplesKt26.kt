/*
 * Holds a stored trailing-slot lambda that shows a fixed, enabled value next to a chevron.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val ComposableSingletonsSumUpListItemSamplesKt26: @Composable() (SumUpTrailingScope.() -> Unit) = {
    SumUpListItemTrailingValueChevron(value = "Value that is very long and pushes", enabled = true)
}
