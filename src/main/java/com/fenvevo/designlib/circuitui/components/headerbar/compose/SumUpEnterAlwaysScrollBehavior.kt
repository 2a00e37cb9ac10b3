/*
 * Drives SumUpHeaderBarState from nested scrolling. Before the content scrolls, each vertical
 * delta moves heightOffset, so the bottom row collapses or expands first in either direction.
 * After the content scrolls, its consumed scroll is added to contentOffset and again to
 * heightOffset. A fling ends in settleAppBar, and canScroll gates both scroll passes.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Collapses the bar's bottom row as the content scrolls up and expands it as soon as the content
 * scrolls down, wherever the content is.
 */
internal class SumUpEnterAlwaysScrollBehavior(
    override val state: SumUpHeaderBarState,
    override val snapAnimationSpec: AnimationSpec<Float>?,
    override val flingAnimationSpec: DecayAnimationSpec<Float>?,
    val canScroll: () -> Boolean = { true },
) : SumUpHeaderBarScrollBehavior {
    override val isPinned: Boolean = false

    override var nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (!canScroll()) return Offset.Zero
            val previous = state.heightOffset
            state.heightOffset = previous + available.y
            // The whole delta is reported as consumed whenever the clamped offset moved: from -45
            // with limit -50, a delta of -20 stops at -50 but reports -20.
            return if (previous != state.heightOffset) available.copy(x = 0f) else Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (!canScroll()) return Offset.Zero
            state.contentOffset += consumed.y
            // At either end, a downward delta that the content could not use at all means the
            // content is at its top.
            if (state.heightOffset == 0f || state.heightOffset == state.heightOffsetLimit) {
                if (consumed.y == 0f && available.y > 0f) {
                    // The content is back at its top.
                    state.contentOffset = 0f
                }
            }
            // The setter clamps the sum into range.
            state.heightOffset = state.heightOffset + consumed.y
            return Offset.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
            super.onPostFling(consumed, available) +
                settleAppBar(state, available.y, flingAnimationSpec, snapAnimationSpec)
    }
}
