package com.fenvevo.designlib.circuitui.models

/**
 * It is possible to hide the trailing view in [SumUpListItemStyle.Inset] if not needed
 */
enum class SumUpListItemInsetTrailingVisibility(
    internal val attributeValue: Int,
    internal val isVisible: Boolean,
) {

    /**
     * Show the trailing view in [SumUpListItemStyle.Inset]
     */
    VISIBLE(0, true),

    /**
     * Hide the trailing view in [SumUpListItemStyle.Inset]
     */
    GONE(1, false),
}
