/*
 * Shows a story viewer whose layout depends on the window width class. Each layout stacks the
 * caller's background content, then a full-size gesture overlay hidden from accessibility, then
 * the foreground content. Taps on the overlay's left half call the previous callback and taps on
 * the right half call the next callback. Press and long-press-release events are passed straight
 * to the caller. Only the compact layout adds drag-down-to-dismiss: the remembered offsetY and
 * height feed two animations, one that moves the sheet and one that fades the black backdrop.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.stories.compose.input.detectTapGestures
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.utils.window.currentWindowSize
import com.fenvevo.designlib.circuitui.utils.window.WindowWidthSize
import kotlin.math.roundToInt

@Composable
fun SumUpStoriesContainer(
    modifier: Modifier = Modifier,
    onPress: () -> Unit = {},
    onLongPressRelease: () -> Unit = {},
    onSeekToNext: () -> Unit = {},
    onSeekToPrevious: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    backgroundContent: @Composable BoxScope.() -> Unit,
    foregroundContent: @Composable BoxScope.() -> Unit,
) {
    // The width class from currentWindowSize picks the layout. The expanded layout takes no
    // onDismissRequest, so that callback has no effect outside the compact branch.
    val windowSize = currentWindowSize()

    if (windowSize.windowWidthSize == WindowWidthSize.COMPACT) {
        SumUpStoriesCompactContainer(
            modifier = modifier,
            onPress = onPress,
            onLongPressRelease = onLongPressRelease,
            onSeekToNext = onSeekToNext,
            onSeekToPrevious = onSeekToPrevious,
            onDismissRequest = onDismissRequest,
            backgroundContent = backgroundContent,
            foregroundContent = foregroundContent,
        )
    } else {
        SumUpStoriesExpandedContainer(
            modifier = modifier,
            onPress = onPress,
            onLongPressRelease = onLongPressRelease,
            onSeekToNext = onSeekToNext,
            onSeekToPrevious = onSeekToPrevious,
            backgroundContent = backgroundContent,
            foregroundContent = foregroundContent,
        )
    }
}

@Preview
@Composable
private fun SumUpStoriesCompactPreview() {
    OneDesignLanguageTheme {
        SumUpStoriesContainer(
            modifier = Modifier.size(width = 250.dp, height = 700.dp),
            backgroundContent = {
                Box(modifier = Modifier.background(Color.Cyan))
            },
            foregroundContent = {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                )
            },
        )
    }
}

@Composable
private fun SumUpStoriesCompactContainer(
    modifier: Modifier = Modifier,
    onPress: () -> Unit,
    onLongPressRelease: () -> Unit,
    onSeekToNext: () -> Unit,
    onSeekToPrevious: () -> Unit,
    onDismissRequest: () -> Unit,
    backgroundContent: @Composable BoxScope.() -> Unit,
    foregroundContent: @Composable BoxScope.() -> Unit,
) {
    // Holds the raw drag distance in pixels, which the drag handler never lets go below zero. The
    // animations below smooth changes to it rather than the layout reading it directly.
    var offsetY by remember { mutableStateOf(0f) }
    // Holds the sheet's measured height in pixels and stays 0 until the first onSizeChanged call.
    var height by remember { mutableStateOf(0) }
    val animatedOffset by animateIntOffsetAsState(
        targetValue = IntOffset(0, (offsetY).roundToInt()),
    )
    // Sets the backdrop alpha to one minus the dragged fraction of the height. For example, a
    // height of 1000 and an offset of 250 give 0.75. A height below 1 divides by 1 instead, which
    // avoids division by zero before the first measure.
    val backgroundTransparencyMultiplier by animateFloatAsState(
        targetValue = 1f - offsetY / if (height < 1) 1 else height,
        label = "StoryContainerBackgroundTransparencyAnimation",
    )

    // Fills the space with black behind the sheet. The alpha is coerced into 0..1 because offsetY
    // can exceed the height and push the computed value below zero.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = backgroundTransparencyMultiplier.coerceIn(0f..1f))),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before onSizeChanged, so height excludes the top gap. The offset comes
        // after onSizeChanged, so dragging does not change the measured height. The clip follows
        // the offset, so the rounded top corners move with the sheet.
        Box(
            modifier = Modifier
                .padding(top = CircuitUi.Spaces.mega)
                .fillMaxSize()
                .onSizeChanged { height = it.height }
                .offset { animatedOffset }
                .clip(
                    RoundedCornerShape(
                        topStart = CircuitUi.CornerRadius.kilo,
                        topEnd = CircuitUi.CornerRadius.kilo,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            backgroundContent()

            // This overlay is declared after backgroundContent and before foregroundContent, so it
            // sits between them in drawing order.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = false) {
                        // Keeps screen readers from focusing the gesture layer.
                        invisibleToUser()
                    }
                    .pointerInput(Unit) {
                        // Drag handling and tap handling run in two separate pointerInput blocks
                        // on the same overlay.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                // Snap back unless dragged far enough down to dismiss
                                if (offsetY < OFFSET_TO_CLOSE_IN_DP.dp.toPx()) {
                                    offsetY = 0f
                                    onLongPressRelease()
                                } else {
                                    onDismissRequest()
                                }
                            },
                            onDragCancel = { offsetY = 0f },
                            onVerticalDrag = { _, dragAmount ->
                                val newOffset = offsetY + dragAmount
                                offsetY = if (newOffset < 0) 0f else newOffset
                            },
                        )
                    }
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onPress = onPress,
                            onPressRelease = {
                                // Left half seeks back, right half seeks forward
                                if (it.x < size.width * 0.5f) {
                                    onSeekToPrevious()
                                } else {
                                    onSeekToNext()
                                }
                            },
                            onLongPressRelease = onLongPressRelease,
                        )
                    },
            )

            foregroundContent()
        }
    }
}

@Composable
private fun SumUpStoriesExpandedContainer(
    modifier: Modifier = Modifier,
    onPress: () -> Unit,
    onLongPressRelease: () -> Unit,
    onSeekToNext: () -> Unit,
    onSeekToPrevious: () -> Unit,
    backgroundContent: @Composable BoxScope.() -> Unit,
    foregroundContent: @Composable BoxScope.() -> Unit,
) {
    // Pads the card first and then fixes its width-to-height ratio at 178:370, about 0.48. All
    // four corners are rounded.
    Box(
        modifier = modifier
            .padding(CircuitUi.Spaces.giga)
            .aspectRatio(EXPANDED_WINDOW_WIDTH_RATIO / EXPANDED_WINDOW_HEIGHT_RATIO)
            .clip(RoundedCornerShape(CircuitUi.CornerRadius.kilo)),
        contentAlignment = Alignment.TopStart,
    ) {
        backgroundContent()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = false) {
                    invisibleToUser()
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = onPress,
                        onPressRelease = {
                            // Left half seeks back, right half seeks forward
                            if (it.x < size.width * 0.5f) {
                                onSeekToPrevious()
                            } else {
                                onSeekToNext()
                            }
                        },
                        onLongPressRelease = onLongPressRelease,
                    )
                },
        )

        foregroundContent()
    }
}

/**
 * Sets the drag distance, in dp, past which releasing a drag in the compact layout calls
 * onDismissRequest instead of snapping back.
 */
internal const val OFFSET_TO_CLOSE_IN_DP = 150f

/**
 * Gives the numerator of the expanded card's aspect ratio; only the ratio between this value and
 * the height constant matters.
 */
private const val EXPANDED_WINDOW_WIDTH_RATIO = 178f

private const val EXPANDED_WINDOW_HEIGHT_RATIO = 370f
