package com.fenvevo.designlib.circuitui.models

/**
 * All available states the SumUpPhoneInput can be set to.
 */
enum class SumUpPhoneInputState {
    /**
     * The state that applies when none of the restrictions of LOCKED, DISABLED or READ_ONLY is
     * set.
     */
    DEFAULT,

    /**
     * Not allowing text input
     */
    LOCKED,

    /**
     * Disabling the whole component
     * Used when any interaction should not be allowed
     * */
    DISABLED,

    /** The current value will be shown and no interaction like text selection or focusing the edit area is possible */
    READ_ONLY,
}
