/*
 * Enumerates the two single-action modal kinds: primary and secondary.
 */
package com.fenvevo.designlib.circuitui.models

enum class SingleActionModal {
    PRIMARY,
    SECONDARY,
}
