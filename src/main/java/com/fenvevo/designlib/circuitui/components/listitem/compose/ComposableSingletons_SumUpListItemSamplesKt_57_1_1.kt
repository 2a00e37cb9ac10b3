/*
 * Wraps a MutableState<Boolean> as a no-argument function that writes false to that state each
 * time it is called.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.MutableState

// Closes the dropdown menu when clicked.
internal class ComposableSingletons_SumUpListItemSamplesKt_57_1_1(
    val dropDownMenuState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Repeated calls have no further effect, because writing false again leaves the state false.
     */
    override fun invoke() {
        dropDownMenuState.value = false
    }
}
