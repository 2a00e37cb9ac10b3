/*
 * Immutable holder of the item models that the Compose selector wrapper passes to the view.
 */
package com.fenvevo.designlib.circuitui.compose.component

import com.fenvevo.designlib.circuitui.components.SumUpSelector

data class SumUpSelectorComposeModel(
    val items: List<SumUpSelector.Model>,
)
