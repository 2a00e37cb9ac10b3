/*
 * Click handler that closes a dropdown by writing false into the menu's shared open state.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.MutableState

internal class DismissDropdownMenuAction(private val dropDownMenuState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dropDownMenuState.value = false
    }
}
