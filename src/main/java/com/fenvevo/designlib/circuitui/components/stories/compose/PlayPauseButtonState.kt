/*
 * Bundles the drawable, spoken description and click action for a play or pause control.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.annotation.DrawableRes

internal data class PlayPauseButtonState(
    @param:DrawableRes val iconResId: Int,
    val contentDescription: String,
    val onClick: () -> Unit,
)
