package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * The scroll state of a header bar: how far its collapsible bottom row is pulled up
 * ([heightOffset], between [heightOffsetLimit] and 0) and how far the content below it has
 * scrolled ([contentOffset]).
 */
@Stable
public class SumUpHeaderBarState(
    initialHeightOffsetLimit: Float,
    initialHeightOffset: Float,
    initialContentOffset: Float,
) {
    /** The lowest height offset: minus the bottom row's full height, set by the layout. */
    public var heightOffsetLimit: Float by mutableFloatStateOf(initialHeightOffsetLimit)

    private var _heightOffset = mutableFloatStateOf(initialHeightOffset)

    /** How far the bottom row is collapsed, kept between [heightOffsetLimit] and 0. */
    public var heightOffset: Float
        get() = _heightOffset.floatValue
        set(newOffset) {
            _heightOffset.floatValue = newOffset.coerceIn(minimumValue = heightOffsetLimit, maximumValue = 0f)
        }

    /** The sum of the content's consumed vertical scroll since it was last at the top. */
    public var contentOffset: Float by mutableFloatStateOf(initialContentOffset)

    /** Collapses the bottom row fully: [heightOffset] goes to [heightOffsetLimit]. */
    public fun collapse() {
        heightOffset = heightOffsetLimit
    }

    /** 0 when the bar is fully expanded, 1 when its bottom row is fully collapsed. */
    public val collapsedFraction: Float
        get() = if (heightOffsetLimit != 0f) heightOffset / heightOffsetLimit else 0f

    public companion object {
        internal val Saver = listSaver<SumUpHeaderBarState, Float>(
            save = { listOf(it.heightOffsetLimit, it.heightOffset, it.contentOffset) },
            restore = { SumUpHeaderBarState(it[0], it[1], it[2]) },
        )
    }
}

/**
 * Creates a [SumUpHeaderBarState] that survives recomposition and saved instance state.
 */
@Composable
public fun rememberSumUpHeaderBarState(
    initialHeightOffsetLimit: Float = -Float.MAX_VALUE,
    initialHeightOffset: Float = 0f,
    initialContentOffset: Float = 0f,
): SumUpHeaderBarState = rememberSaveable(saver = SumUpHeaderBarState.Saver) {
    SumUpHeaderBarState(initialHeightOffsetLimit, initialHeightOffset, initialContentOffset)
}
