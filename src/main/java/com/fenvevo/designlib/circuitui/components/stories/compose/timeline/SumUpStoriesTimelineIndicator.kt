package com.fenvevo.designlib.circuitui.components.stories.compose.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpTimelineIndicatorTheme
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

/**
 * Height in dp for the preview; kept as a Float and turned into Dp with .dp at the call site.
 */
val TIMELINE_INDICATOR_DEFAULT_HEIGHT = 3f

/**
 * Stories parts -> Timeline Indicator
 *
 * The indicator has two configuration parameters:
 * - playingStoryIndex: The index of the current story in the stories list, within a range of
 *   [0, numberOfStories] exclusive
 * - playingStoryTimestamp: The current timestamp of the playing story, within a range of
 *   [0, playingStoryDuration] exclusive
 *
 * @param numberOfStories: The total count of the stories.
 * @param playingStoryIndex: The index of the current story in the stories list, within a range of
 *   [0, numberOfStories] exclusive
 * @param playingStoryTimestamp: The current timestamp of the playing story, within a range of
 *   [0, playingStoryDuration] exclusive
 * @param playingStoryDuration: The total duration of the story that is currently playing.
 * @param modifier: The modifier to apply to this layout node.
 * @param contentDescriptionProvider: The lambda that provides the content description of the
 *   indicator. It passes the playingStoryIndex and the numberOfStories.
 * @param theme: The theme of the indicator, defaults to light.
 * @param indicatorGap: The white space between indicator's edges.
 */
@Composable
fun SumUpStoriesTimelineIndicator(
    numberOfStories: Int,
    playingStoryIndex: Int,
    playingStoryTimestamp: Long,
    playingStoryDuration: Long,
    modifier: Modifier = Modifier,
    contentDescriptionProvider: (playingStoryIndex: Int, numberOfStories: Int) -> String = { _, _ ->
        ""
    },
    theme: SumUpTimelineIndicatorTheme = SumUpTimelineIndicatorTheme.Light,
    indicatorGap: Dp = CircuitUi.Spaces.bit,
) {
    // Both colors are resolved during composition, outside onDraw, so the draw lambda only reads
    // the results.
    val backgroundColorResId = colorFromAttr(theme.backgroundColorResId)
    val foregroundColorResId = colorFromAttr(theme.foregroundColorResId)
    // onDraw clamps its inputs before drawing, so out-of-range values never reach the drawing
    // helpers. numberOfStories of 0 or less draws one segment. The index is kept in [0,
    // storiesCount - 1], so 5 of 3 stories becomes 2. The timestamp is kept in [0, max(duration,
    // 0)], so 7000 of 5000 becomes 5000 and -10 becomes 0. The duration is passed on as at
    // least 1, so a zero duration draws no progress.
    Canvas(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .semantics {
                // Unlike the drawing, this gets the raw index and count, so the provider must cope
                // with out-of-range values itself. The default provider returns an empty
                // description.
                contentDescription = contentDescriptionProvider(
                    playingStoryIndex,
                    numberOfStories,
                )
            },
        onDraw = {
            val storiesCount = numberOfStories.coerceAtLeast(1)

            drawTimelineIndicatorBackground(
                storiesCount,
                backgroundColorResId,
                indicatorGap.toPx(),
            )

            val safePlayingStoryIndex =
                playingStoryIndex.coerceIn(minimumValue = 0, maximumValue = storiesCount - 1)
            val safePlayingStoryTimestamp =
                playingStoryTimestamp.coerceIn(
                    minimumValue = 0,
                    maximumValue = playingStoryDuration.coerceAtLeast(0),
                )

            drawTimelineIndicatorForeground(
                storiesCount,
                safePlayingStoryIndex,
                safePlayingStoryTimestamp,
                playingStoryDuration.coerceAtLeast(1),
                foregroundColorResId,
                indicatorGap.toPx(),
            )
        },
    )
}

@Preview
@Composable
private fun SumUpStoriesTimelineIndicatorPreview(
    @PreviewParameter(TimelineIndicatorPreviewParameterProvider::class) model: TimelineIndicatorPreviewModel,
) {
    OneDesignLanguageTheme {
        // Full width at the default height, with only the four numeric inputs taken from the
        // model.
        SumUpStoriesTimelineIndicator(
            numberOfStories = model.numberOfStories,
            playingStoryIndex = model.playingStoryIndex,
            playingStoryTimestamp = model.playingStoryTimestamp,
            playingStoryDuration = model.playingStoryDuration,
            modifier = Modifier
                .fillMaxWidth()
                .height(TIMELINE_INDICATOR_DEFAULT_HEIGHT.dp),
        )
    }
}
