package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Provides functions and state to use with the header bar.
 */
public sealed interface SumUpHeaderBarScrollBehavior {
    /**
     * Represents an inner value needed for offset and bounds calculations of the header bar.
     */
    val state: SumUpHeaderBarState

    /**
     * Whether this header bar is pinned to top, which means it is fixed on the screen and will
     * not be scrolled off.
     */
    val isPinned: Boolean

    /**
     * An optional [AnimationSpec] that defines how to animate the header bar's height when the
     * content is scrolling.
     */
    val snapAnimationSpec: AnimationSpec<Float>?

    /**
     * An optional [DecayAnimationSpec] that defines how to animate the header bar's height when
     * the content is flinging.
     */
    val flingAnimationSpec: DecayAnimationSpec<Float>?

    /**
     * A [NestedScrollConnection] that should be attached to a [Modifier.nestedScroll] in order to
     * keep track of the scroll events.
     */
    val nestedScrollConnection: NestedScrollConnection
}
