/*
 * Draws a story timeline bar as a row of equal rounded segments separated by gaps. Both public
 * functions pass their arguments to drawSegments, which fills every segment before the active
 * index and then draws the active one scaled by its progress. drawSegment places each segment,
 * mirroring its x position in right-to-left layouts. The background draws every segment full,
 * while the foreground fills up to the current point in the active story.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.timeline

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

// In right-to-left layouts the segment is mirrored from the right edge of the canvas
private fun DrawScope.drawSegment(
    width: Float,
    height: Float,
    offset: Float,
    color: Color
) = drawRoundRect(
    color = color,
    topLeft = Offset(
        x = if (layoutDirection == LayoutDirection.Ltr) offset else size.width - offset - width,
        y = 0f
    ),
    size = Size(
        width = width,
        height = height
    ),
    cornerRadius = CornerRadius(height / 2, height / 2)
)

private fun DrawScope.drawSegments(
    numberOfSegments: Int,
    activeSegmentIndex: Int,
    activeSegmentProgress: Float,
    color: Color,
    segmentGap: Float
) {
    var xOffset = 0f
    val width = size.width
    val segmentHeight = size.height
    // Gaps sit only between segments, so there are numberOfSegments - 1 of them; for example, a
    // width of 100, a gap of 4 and 3 segments give (100 - 8) / 3 ≈ 30.67 per segment.
    val segmentWidth =
        (width - (segmentGap * (numberOfSegments - 1))) / numberOfSegments
    for (i in 0 until activeSegmentIndex) {
        drawSegment(
            width = segmentWidth,
            height = segmentHeight,
            offset = xOffset,
            color = color
        )
        xOffset += segmentWidth + segmentGap
    }
    // The active segment starts where the full ones end, and its width is scaled by its progress,
    // so a progress of 0 gives a zero-width segment.
    drawSegment(
        width = segmentWidth * activeSegmentProgress,
        height = segmentHeight,
        offset = xOffset,
        color = color
    )
}

/**
 * Passing the last index with a progress of 1 draws every segment at full width.
 */
fun DrawScope.drawTimelineIndicatorBackground(
    numberOfSegments: Int,
    color: Color,
    indicatorGap: Float
) = drawSegments(
    numberOfSegments = numberOfSegments,
    activeSegmentIndex = numberOfSegments - 1,
    activeSegmentProgress = 1f,
    color = color,
    segmentGap = indicatorGap
)

/**
 * Progress is the share of the duration that has elapsed; for example, 1500 of 3000 fills half of
 * the active segment.
 */
fun DrawScope.drawTimelineIndicatorForeground(
    numberOfSegments: Int,
    activeIndex: Int,
    timestamp: Long,
    duration: Long,
    color: Color,
    indicatorGap: Float
) = drawSegments(
    numberOfSegments = numberOfSegments,
    activeSegmentIndex = activeIndex,
    activeSegmentProgress = timestamp.toFloat() / duration.toFloat(),
    color = color,
    segmentGap = indicatorGap
)
