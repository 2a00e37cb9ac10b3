/*
 * Tracks how far the content under a header bar has scrolled while the bar itself stays pinned,
 * feeding that distance into state.contentOffset through a nested scroll connection. The
 * connection only acts after the child has scrolled and always returns Offset.Zero, so it never
 * takes scroll away from the content. The fling and snap specs are null, so there is no settling
 * animation.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class SumUpPinnedScrollBehavior(
    override val state: SumUpHeaderBarState,
    val canScroll: () -> Boolean = { true },
) : SumUpHeaderBarScrollBehavior {
    override val isPinned: Boolean = true
    override val flingAnimationSpec: DecayAnimationSpec<Float>? = null
    override val snapAnimationSpec: AnimationSpec<Float>? = null

    override var nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            if (!canScroll()) {
                return Offset.Zero
            }
            if (consumed.y == 0f && available.y > 0) {
                // Reset the total content offset to zero when scrolling all the way up.
                state.contentOffset = 0f
            } else {
                // Adds the child's consumed delta, e.g. an offset of -40 with consumed.y of -10
                // becomes -50.
                state.contentOffset += consumed.y
            }
            return Offset.Zero
        }
    }
}
