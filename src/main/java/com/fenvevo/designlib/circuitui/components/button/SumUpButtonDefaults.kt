package com.fenvevo.designlib.circuitui.components.button

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Each progress indicator matches the icon size of its variant: 16 dp for small, 24 dp for large.
 * Extended offsets are double the defaults: -8 against -4 dp horizontally, and 4 against 2 for the
 * content press. The press offsets are plain Int, not Dp, so callers choose the unit. The 150 ms
 * release delay outlasts the 100 ms state animation by 50 ms.
 */
object SumUpButtonDefaults {
    /**
     * The minimum size of the button, and indicator for the small size variant.
     */
    val minSizeSmall = DpSize(32.dp, 32.dp)

    /**
     * The minimum size of the button, and indicator for the medium size variant.
     */
    val minSizeMedium = DpSize(48.dp, 48.dp)

    /**
     * The minimum size of the button, and indicator for the large size variant.
     */
    val minSizeLarge = DpSize(72.dp, 72.dp)

    /**
     * The size of an icon for the small button variant.
     */
    val iconSizeSmall = DpSize(16.dp, 16.dp)

    /**
     * The size of an icon for the large button variant.
     */
    val iconSizeLarge = DpSize(24.dp, 24.dp)

    /**
     * The size of the indicator which is used to represent progress for the small button size.
     */
    val progressIndicatorSizeSmall = DpSize(16.dp, 16.dp)

    /**
     * The size of the indicator which is used to represent progress for the large button size.
     */
    val progressIndicatorSizeLarge = DpSize(24.dp, 24.dp)

    /**
     * The stroke width of the indicator which is used to represent progress.
     */
    internal val progressIndicatorStrokeWidth = 3.dp

    /**
     * The horizontal offset used to position the focus indicator relative to the button.
     */
    val focusIndicatorHorizontalOffset = (-4).dp

    /**
     * The extended horizontal offset used to position the focus indicator relative to the button.
     */
    val focusIndicatorHorizontalExtendedOffset = (-8).dp

    /**
     * The vertical offset used to position the focus indicator relative to the button.
     */
    val focusIndicatorVerticalOffset = (-4).dp

    /**
     * The vertical offset applied to the button content when in default pressed state.
     */
    const val contentPressVerticalOffset = 2

    /**
     * The extended vertical offset applied to the button content when in pressed state.
     */
    const val contentPressVerticalExtendedOffset = 4

    /**
     * The duration in milliseconds for the animation that occurs when the button switches states.
     */
    const val stateChangeAnimationDuration = 100

    /**
     * The delay in milliseconds before the button transitions out of the pressed state.
     */
    const val pressReleaseDelayInMillis = 150L
}
