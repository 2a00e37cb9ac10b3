package com.fenvevo.designlib.circuitui.models

/**
 * Allows to set all possible text field states.
 * Even though readOnly and disabled inputs are used to display or read data, they are not meant to be focused.
 */
enum class SumUpTextFieldState {

    /**
     * Default view
     */
    DEFAULT,

    /**
     * Focused view
     */
    FOCUSED,

    /**
     * Resembles a regular view with text, but has subtle differences from the normal text field.
     * It is used to read data but not insert anything, it is not possible to use the keyboard or focus on it.
     * In this state, the text cursor is hidden, the menu is not shown when long click on it,
     * and the text field does not allow focus.
     */
    READ_ONLY,

    /**
     * Disabled, can't focused or typed
     */
    DISABLED,

    /**
     * Changes text, hint and resource icon color to red
     */
    ERROR,

    /**
     * Changes the text, hint, resource icon, and underline color to green
     */
    CONFIRM,

    /**
     * Changes the text and hint color to amber
     */
    WARNING
}
