package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * Two row [SumUpHeaderBar] layout: a top row and a bottom row whose height collapses with the scroll.
 *
 * <p> The collapsed fraction depends on the scroll, so that when scrolled to the top the bottom
 * row is fully visible, and when it is fully scrolled out the collapsed fraction is 1.0f.
 *
 * The rows are padded using the [windowInsets], the bottom row only by their horizontal sides.
 */
@Composable
fun SumUpHeaderBarTwoRowLayout(
    topRowContent: @Composable RowScope.(
        color: Color,
        topTitleAlpha: Float,
        hideTopRowSemantics: Boolean,
    ) -> Unit,
    bottomRowContent: @Composable RowScope.(
        color: Color,
        bottomTitleAlpha: Float,
        hideBottomRowSemantics: Boolean,
    ) -> Unit,
    bottomRowMaxHeight: Float,
    scrollBehavior: SumUpHeaderBarScrollBehavior?,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
) {
    // Keep the scroll state's height offset limit in sync with the bottom row's max height.
    SideEffect {
        // Only writes when the limit differs. The limit is the negated max height, so the offset
        // can pull the bottom row down to zero height.
        if (scrollBehavior?.state?.heightOffsetLimit != -bottomRowMaxHeight) {
            scrollBehavior?.state?.heightOffsetLimit = -bottomRowMaxHeight
        }
    }

    // 1f means that title is fully collapsed (scrolled out) 0f means it's fully expanded.
    val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    val containerColor = headerBarColors.containerColor(collapsedFraction)
    val topTitleAlpha = SumUpHeaderBarDefaults.topRowTitleAlphaEasing.transform(collapsedFraction)
    // Fades linearly. A fraction of 0.25 gives an alpha of 0.75.
    val bottomTitleAlpha = 1f - collapsedFraction
    // Hide the top row title semantics while the collapsed fraction is below the 0.5 threshold.
    // Hide the bottom row title semantics when the top title semantics are active.
    val hideTopRowSemantics = collapsedFraction < 0.5f
    // Exactly one row exposes its title semantics at any fraction. The top row takes over at 0.5.
    val hideBottomRowSemantics = !hideTopRowSemantics

    // Set up support for resizing the top app bar when vertically dragging the bar itself.
    val appBarDragModifier = if (scrollBehavior != null && !scrollBehavior.isPinned) {
        // Raw drag deltas move the offset directly. On release, settleAppBar uses the velocity and
        // the bar's fling and snap specs to finish the move.
        Modifier.draggable(
            orientation = Orientation.Vertical,
            state = rememberDraggableState { delta ->
                scrollBehavior.state.heightOffset += delta
            },
            onDragStopped = { velocity ->
                settleAppBar(
                    scrollBehavior.state,
                    velocity,
                    scrollBehavior.flingAnimationSpec,
                    scrollBehavior.snapAnimationSpec
                )
            }
        )
    } else {
        Modifier
    }

    Surface(
        modifier = modifier.then(appBarDragModifier),
        color = containerColor
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val contentColor = headerBarColors.contentColor
            // Takes all sides of the insets, so the bar's top spacing comes from this row.
            Row(
                modifier = Modifier
                    .windowInsetsPadding(windowInsets)
                    .clipToBounds()
                    .heightIn(
                        min = SumUpHeaderBarDefaults.topRowMinHeight,
                        max = Dp.Unspecified
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                topRowContent(
                    contentColor,
                    topTitleAlpha,
                    hideTopRowSemantics,
                )
            }
            // heightOffset goes negative as the bar collapses. For example, a max of 200 px with
            // an offset of -50.4 rounds to -50 and gives a 150 px row, converted to dp.
            val bottomRowHeight = with(LocalDensity.current) {
                (bottomRowMaxHeight + (scrollBehavior?.state?.heightOffset?.roundToInt() ?: 0))
                    .toDp()
            }
            // The row's height shrinks with the scroll, but its content is measured at full height
            // and pinned to the bottom. Clipping then hides the content from the top edge down
            // instead of squashing it. Only horizontal insets apply here, since the top row
            // already takes the vertical ones.
            Row(
                modifier = Modifier
                    .windowInsetsPadding(windowInsets.only(WindowInsetsSides.Horizontal))
                    .clipToBounds()
                    .height(bottomRowHeight)
                    .wrapContentHeight(
                        align = Alignment.Bottom,
                        unbounded = true
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                bottomRowContent(
                    contentColor,
                    bottomTitleAlpha,
                    hideBottomRowSemantics
                )
            }
        }
    }
}
