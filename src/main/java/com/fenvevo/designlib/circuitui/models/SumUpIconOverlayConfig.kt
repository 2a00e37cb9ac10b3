package com.fenvevo.designlib.circuitui.models

/**
 * A sealed interface representing different types of icon overlay configurations.
 * This allows for type-safe representation of various overlay styles and styles.
 */
sealed interface SumUpIconOverlayConfig {

    /**
     * A tiny circle on the icon which numbers can be drawn in
     *
     * @property number Determines what number will be drawn inside the avatar overlay.
     * @property style Determines the background color of the overlay and how the number will be written in its contents, this can either contrast or not.
     */
    data class NumberBadge(
        val number: Int,
        val style: SumUpBadgeStyle,
    ) : SumUpIconOverlayConfig

    /**
     * Drawing an indeterminate circle around the icon
     *
     * @property style Determines what kind of intent will be associated with the indeterminate overlay in terms of predefined [SumUpIndeterminateStyle] values.
     */
    data class Indeterminate(
        val style: SumUpIndeterminateStyle,
    ) : SumUpIconOverlayConfig
}
