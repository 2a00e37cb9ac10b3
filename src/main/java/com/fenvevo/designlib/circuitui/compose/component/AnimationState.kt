/*
 * Declares three module-internal constants, IDLE, HIDDEN and VISIBLE, with no fields or behaviour.
 */
package com.fenvevo.designlib.circuitui.compose.component

internal enum class AnimationState {
    IDLE, HIDDEN, VISIBLE
}
