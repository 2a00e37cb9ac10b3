/*
 * Optional PIN entry callbacks; empty defaults let implementers override only what they need.
 */
package com.fenvevo.designlib.circuitui.components

interface PinAction {
    fun onPinEntered(pin: String) {}
    fun onPinFilled() {}
    fun onPinCleared() {}
}
