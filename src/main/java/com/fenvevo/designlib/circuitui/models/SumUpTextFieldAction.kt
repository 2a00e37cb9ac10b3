package com.fenvevo.designlib.circuitui.models

/**
 * Picks which action button the keyboard shows for a field; exactly one of these values applies
 * per field.
 */
enum class SumUpTextFieldAction {
    /**
     * Change the IME button to a Next button, allowing users to click it and move to the next
     * input view.
     */
    NEXT,
    /**
     * Change the IME button to a Done button, allowing users to click it to indicate that the input wrapped by this
     * view is complete. For a multi-line input, the button is necessary since the return key normally
     * starts a new line when this value is set and does not typically end the input.
     */
    DONE,
    /**
     * Change the IME button to a Send button, for sending data to its destination.
     */
    SEND
}
