package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.animation.core.MutableTransitionState

/**
 * State of a [SumUpRichTooltip]
 */
class SumUpRichTooltipState(initiallyVisible: Boolean) {

    /**
     * isVisible stays true while either state is true, so a dismissing tooltip counts as visible
     * until its exit animation ends.
     */
    internal val transition = MutableTransitionState(false)

    /**
     * @return the visibility of a [SumUpRichTooltip]
     */
    val isVisible: Boolean
        get() = transition.currentState || transition.targetState

    // Start hidden and animate towards the requested initial visibility.
    init {
        transition.targetState = initiallyVisible
    }

    /**
     * Show the [SumUpRichTooltip] with animation
     */
    fun show() {
        transition.targetState = true
    }

    /**
     * Dismiss the [SumUpRichTooltip] with animation
     */
    fun dismiss() {
        transition.targetState = false
    }
}
