/*
 * Holds a stored leading-slot lambda that shows a radio button fixed as selected.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingRadioButton

internal val ComposableSingletonsSumUpListItemSamplesKt33: @Composable() (SumUpLeadingScope.() -> Unit) = {
    SumUpListItemLeadingRadioButton(selected = true, onClick = {
    })
}
