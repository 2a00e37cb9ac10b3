/*
 * Supplies sample inputs for the timeline indicator preview, whose model parameter is bound to
 * this provider through @PreviewParameter, so the Compose tooling renders one preview for each
 * value in the sequence. Every model uses a duration of 5000, so the cases differ only in story
 * count, playing index and timestamp. Every index and timestamp lies inside its valid range, so
 * the clamping in the indicator is never exercised by these previews.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.timeline

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Adding a model to the sequence below adds one more rendered preview, and no other change is
 * needed.
 */
internal class TimelineIndicatorPreviewParameterProvider :
    PreviewParameterProvider<TimelineIndicatorPreviewModel> {
    /**
     * The models follow playback order. A single story is shown at 0, 2000 and 5000. Then come
     * three stories with the index moving 0, 1, 2. Each index is shown at 0 and at 2000. The last
     * story is also shown at 5000, its full duration.
     */
    override val values: Sequence<TimelineIndicatorPreviewModel> =
        sequenceOf(
            TimelineIndicatorPreviewModel(
                numberOfStories = 1,
                playingStoryIndex = 0,
                playingStoryTimestamp = 0L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 1,
                playingStoryIndex = 0,
                playingStoryTimestamp = 2000L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 1,
                playingStoryIndex = 0,
                playingStoryTimestamp = 5000L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 0,
                playingStoryTimestamp = 0L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 0,
                playingStoryTimestamp = 2000L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 1,
                playingStoryTimestamp = 0L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 1,
                playingStoryTimestamp = 2000L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 2,
                playingStoryTimestamp = 0L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 2,
                playingStoryTimestamp = 2000L,
                playingStoryDuration = 5000L,
            ),
            TimelineIndicatorPreviewModel(
                numberOfStories = 3,
                playingStoryIndex = 2,
                playingStoryTimestamp = 5000L,
                playingStoryDuration = 5000L,
            ),
        )
}
