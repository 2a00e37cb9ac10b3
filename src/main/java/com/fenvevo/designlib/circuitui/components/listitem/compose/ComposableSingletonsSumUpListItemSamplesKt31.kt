/*
 * Holds a stored content-slot lambda that renders a value and label pair from fixed literals; its
 * body matches the sibling numbered 27.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentPair

internal val ComposableSingletonsSumUpListItemSamplesKt31: @Composable() (SumUpContentScope.() -> Unit) = {
    SumUpListItemContentPair(valueText = "Value", label = "Label")
}
