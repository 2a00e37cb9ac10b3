/*
 * Holds a stored content-slot lambda that renders a value and label pair from fixed literals; the
 * sibling property numbered 31 has the same body.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentPair

internal val ComposableSingletonsSumUpListItemSamplesKt27: @Composable() (SumUpContentScope.() -> Unit) = {
    SumUpListItemContentPair(valueText = "Value", label = "Label")
}
