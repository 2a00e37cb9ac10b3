package com.fenvevo.designlib.circuitui.models

/**
 * Select field state; exactly one value applies to a field at a time.
 */
enum class SumUpSelectFieldState {

    /**
     * Default view
     */
    DEFAULT,

    /**
     * Disabled select field, can't focused or hint dropdown items
     */
    DISABLED,

    /**
     * Changes text and hint color to red
     */
    ERROR
}
