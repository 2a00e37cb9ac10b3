/*
 * Singleton no-op click handler; invoking it changes no state.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

internal object EmptyDropdownMenuAction : () -> Unit {
    override fun invoke() {
        Unit
    }
}
