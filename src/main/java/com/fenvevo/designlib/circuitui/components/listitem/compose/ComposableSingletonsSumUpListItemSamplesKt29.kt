/*
 * Holds a stored leading-slot lambda that shows a checkbox fixed as checked.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingCheckbox

internal val ComposableSingletonsSumUpListItemSamplesKt29: @Composable() (SumUpLeadingScope.() -> Unit) = {
    SumUpListItemLeadingCheckbox(checked = true, onClick = {
    })
}
