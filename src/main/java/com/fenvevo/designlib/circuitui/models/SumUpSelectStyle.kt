package com.fenvevo.designlib.circuitui.models

/**
 * Border style of a select field, set apart from its state.
 */
enum class SumUpSelectStyle {

    /**
     * Default style
     */
    NORMAL,

    /**
     * No border style when select field doesn't have focus
     */
    NO_BORDER
}
