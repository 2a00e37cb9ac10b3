/*
 * Internal enum naming three animation phases: idle, hidden and visible.
 */
package com.fenvevo.designlib.circuitui.components.notification

internal enum class AnimationState {
    IDLE,
    HIDDEN,
    VISIBLE,
}
