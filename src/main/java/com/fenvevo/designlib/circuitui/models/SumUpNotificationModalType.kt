package com.fenvevo.designlib.circuitui.models

/**
 * Defines the visual type of the notification modal.
 * The type changes the layout's style.
 */
enum class SumUpNotificationModalType {
    /**
     * Horizontal layout.
     */
    HORIZONTAL,

    /**
     * Vertical layout.
     */
    VERTICAL,

    /**
     * Horizontal layout with a destructive action.
     */
    HORIZONTAL_DESTRUCTIVE,

    /**
     * Vertical layout with a destructive action.
     */
    VERTICAL_DESTRUCTIVE,
}
