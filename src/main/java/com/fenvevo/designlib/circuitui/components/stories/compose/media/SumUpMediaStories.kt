/*
 * Plays a Media stories template full screen, with one player working through each story's media
 * item in order while the overlays follow the player's state. Images that the player reports are
 * held in local state and drawn over the player view. Each seek to another item from this code
 * clears that image first. The player's current item index picks the story model, which drives the
 * bottom description and the top bar theme. Container gestures and the optional side buttons move
 * the player or dismiss, and the end of playback dismisses while a player error swaps the view for
 * a retry screen.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoriesContainer
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoriesErrorState
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoriesHeader
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoryDescription
import com.fenvevo.designlib.circuitui.components.stories.compose.timeline.SumUpStoriesTimelineIndicator
import com.fenvevo.designlib.circuitui.components.stories.compose.timeline.TIMELINE_INDICATOR_DEFAULT_HEIGHT
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpMediaStoryUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryTopBarTheme
import com.fenvevo.designlib.circuitui.compose.component.SumUpButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

import kotlin.time.DurationUnit

/**
 * isRepeatable reaches the player only when it is created. isTouchExplorationEnabled makes the
 * player pause at the end of each item and adds previous and next buttons at the sides.
 */
@Composable
@Suppress("LongMethod")
public fun SumUpMediaStories(
    template: SumUpStoriesTemplate.Media,
    isRepeatable: Boolean,
    isTouchExplorationEnabled: Boolean,
    onActionButtonClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // Holds the latest image the player reports for the current item, and null means only the
    // player view is drawn. The player callbacks set and clear it, and every seek made here clears
    // it as well.
    val mediaImageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }

    // The two callbacks passed here are what keep mediaImageBitmap in step with the player.
    val player = rememberMediaPlayerState(
        repeat = isRepeatable,
        onMediaImageAvailable = { bitmap ->
            mediaImageBitmap.value = bitmap
        },
        onMediaImageDisabled = {
            mediaImageBitmap.value = null
        },
    )

    // Keyed on the player, so this runs once per player (a new one comes with a new lifecycle
    // owner). Later changes to template.stories or isTouchExplorationEnabled are not passed to
    // the player.
    LaunchedEffect(player) {
        // There is one media item per story, in the same order, so the player's item index is also
        // the index into template.stories, which the story lookup below depends on.
        player.setMediaItems(template.stories.map { uiModel -> uiModel.mediaItem })
        player.prepare()

        // With touch exploration on, playback stops at the end of each item, so the user moves on
        // with the side buttons.
        player.setPauseAtEndOfMediaItems(isTouchExplorationEnabled)
        player.setPlayWhenReady(true)
    }

    // This is the story whose description and top bar theme are shown. It is null until the first
    // index update and whenever the index falls outside template.stories.
    val story = remember { mutableStateOf<SumUpMediaStoryUiModel?>(null) }

    LaunchedEffect(player.currentItemIndex) {
        // getOrNull turns an out-of-range index into null instead of throwing. For example, index
        // 3 with 3 stories gives null, which hides the description and makes the top bar fall back
        // to the Light theme.
        story.value = template.stories.getOrNull(player.currentItemIndex)
    }

    // This effect restarts each time isEnded changes, but only a change to true dismisses, so a
    // reset to false does nothing.
    LaunchedEffect(player.isEnded) {
        if (player.isEnded) {
            onDismissRequest()
        }
    }

    // This is the forward action from the container. On the last story there is nothing to seek
    // to, so it dismisses instead.
    fun nextStoryOrClose() {
        if (player.hasNextMediaItem()) {
            // The image is cleared before seeking, so the previous story's image is not left drawn
            // over the next item.
            mediaImageBitmap.value = null
            player.seekToNextMediaItem()
        } else {
            onDismissRequest()
        }
    }

    // This is the back action. When there is no earlier item, it calls play instead of seeking and
    // leaves the current image in place.
    fun previousStoryOrReplay() {
        if (player.hasPreviousMediaItem()) {
            mediaImageBitmap.value = null
            player.seekToPreviousMediaItem()
        } else {
            player.play()
        }
    }

    // A press pauses and a long-press release resumes, so holding the screen keeps the story still
    // until the finger lifts.
    SumUpStoriesContainer(
        onPress = { player.pause() },
        onLongPressRelease = { player.play() },
        onSeekToNext = ::nextStoryOrClose,
        onSeekToPrevious = ::previousStoryOrReplay,
        onDismissRequest = onDismissRequest,
        backgroundContent = {
            if (!player.isError) {
                // Both layers share one fill modifier, so the image covers exactly the area of the
                // player view.
                val imageModifier = Modifier.fillMaxSize()

                SumUpMediaPlayerView(
                    modifier = imageModifier,
                    player = player,
                )

                // The image is composed after the player view, so when one is present it lies on
                // top. ContentScale.Crop fills the area and cuts off any overflow.
                mediaImageBitmap.also {
                    it.value?.let { imageBitmap ->
                        val imagePainter = remember(imageBitmap) {
                            // Keying remember on the bitmap keeps one painter per bitmap and
                            // builds a new one only when a different image arrives.
                            BitmapPainter(imageBitmap)
                        }
                        Image(
                            painter = imagePainter,
                            contentDescription = null,
                            modifier = imageModifier,
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        },
        foregroundContent = {
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.TopCenter),
                enter = fadeIn(),
                exit = fadeOut(),
                visible = player.isReady,
            ) {
                // The story's own theme is used only while the player is playing or paused. In any
                // other state, or when there is no story, the Light theme is used.
                SumUpMediaStoryTopBar(
                    model = template.headerUiModel,
                    theme = story.value
                        ?.topBarTheme
                        ?.takeIf { player.playingState() || player.isPaused }
                        ?: SumUpStoryTopBarTheme.Light,
                    player = player,
                    labels = template.accessibilityLabels,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(CircuitUi.Spaces.mega),
                    onCloseClick = onDismissRequest,
                )
            }

            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = fadeOut(),
                visible = story.value != null && (player.playingState() || player.isPaused),
            ) {
                // story.value can turn null while the exit fade is still running. Returning early
                // then draws nothing instead of failing.
                val uiModel = story.value ?: return@AnimatedVisibility

                SumUpMediaStoryFloatingContent(
                    modifier = Modifier.fillMaxWidth(),
                    model = uiModel.descriptionUiModel,
                    theme = uiModel.descriptionTheme,
                    onButtonClick = onActionButtonClick,
                )
            }

            AnimatedVisibility(
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut(),
                visible = player.isLoadingState(),
            ) {
                SumUpStoriesLoadingDots()
            }

            if (isTouchExplorationEnabled) {
                // These buttons seek directly rather than going through nextStoryOrClose and
                // previousStoryOrReplay. Each is disabled when there is no item in its direction,
                // so tapping one does not dismiss and does not call play.
                AnimatedVisibility(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(CircuitUi.Spaces.mega),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    visible = player.isReady,
                ) {
                    SumUpButton(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = template.accessibilityLabels.previousButtonContentDescription
                        },
                        icon = R.drawable.sumup_ic_chevron_left_16,
                        type = SumUpButtonType.SECONDARY,
                        size = SumUpButtonBase.ButtonSize.KILO,
                        isEnabled = player.hasPreviousMediaItem(),
                        onClick = {
                            mediaImageBitmap.value = null
                            player.seekToPreviousMediaItem()
                        },
                    )
                }

                AnimatedVisibility(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(CircuitUi.Spaces.mega),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    visible = player.isReady,
                ) {
                    SumUpButton(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = template.accessibilityLabels.nextButtonContentDescription
                        },
                        icon = R.drawable.sumup_ic_chevron_right_16,
                        type = SumUpButtonType.SECONDARY,
                        size = SumUpButtonBase.ButtonSize.KILO,
                        isEnabled = player.hasNextMediaItem(),
                        onClick = {
                            mediaImageBitmap.value = null
                            player.seekToNextMediaItem()
                        },
                    )
                }
            }

            if (player.isError) {
                // Retry repeats the start-up steps except loading the items: it prepares the
                // player again and asks it to play once ready.
                SumUpStoriesErrorState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(CircuitUi.Spaces.giga),
                    model = template.errorUiModel,
                    onRetryClick = {
                        player.prepare()
                        player.setPlayWhenReady(true)
                    },
                )
            }
        },
    )
}

/**
 * Lays the story description over a vertical gradient that starts transparent at the top, darkens
 * from a quarter of the height down, and is darkest at the bottom.
 */
@Composable
internal fun SumUpMediaStoryFloatingContent(
    model: SumUpStoryDescriptionUiModel,
    theme: SumUpStoryDescriptionTheme,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {},
) {
    // The background is applied before the padding below, so the gradient covers the padded area
    // as well as the description itself.
    val modifierWithBackground = modifier.background(
        Brush.verticalGradient(
            0.0f to Color.Transparent,
            0.25f to Color(0xA3000000),
            1f to Color(0xBF000000),
        ),
    )

    SumUpStoryDescription(
        modifier = modifierWithBackground.padding(
            start = CircuitUi.Spaces.giga,
            top = CircuitUi.Spaces.exa,
            end = CircuitUi.Spaces.giga,
            bottom = CircuitUi.Spaces.giga,
        ),
        uiModel = model,
        theme = theme,
        onButtonClick = onButtonClick,
    )
}

/**
 * Draws the timeline and the header over a dark-to-transparent gradient. Both read their progress
 * and play state straight from the player on each recomposition.
 */
@Composable
private fun SumUpMediaStoryTopBar(
    model: SumUpStoriesHeaderUiModel?,
    theme: SumUpStoryTopBarTheme,
    player: SumUpMediaPlayer,
    labels: SumUpStoriesAccessibilityLabels,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
) {
    // The gradient is applied before the caller's modifier, so it also spans the padding the
    // caller adds (mega in SumUpMediaStories) instead of sitting inside it.
    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    0.0f to Color(0x52000000),
                    1.0f to Color.Transparent,
                ),
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The current item's position is measured against its duration, which is converted to
        // milliseconds for the indicator. numberOfStories comes from the player's item count, not
        // from the template.
        SumUpStoriesTimelineIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(TIMELINE_INDICATOR_DEFAULT_HEIGHT.dp),
            numberOfStories = player.mediaItemCount,
            playingStoryIndex = player.currentItemIndex,
            playingStoryTimestamp = player.currentPositionState(),
            playingStoryDuration = player.duration.toLong(DurationUnit.MILLISECONDS),
            theme = theme.timelineIndicatorTheme,
            contentDescriptionProvider = labels.storiesTimelineContentDescriptionProvider,
        )

        // The pause and play buttons call the player directly, and isStoryPlaying follows
        // playingState(), so the header reflects pauses made from here or from a press on the
        // container.
        SumUpStoriesHeader(
            modifier = Modifier.fillMaxWidth(),
            model = model,
            theme = theme.headerTheme,
            isStoryPlaying = player.playingState(),
            labels = labels,
            onPauseClick = player::pause,
            onPlayClick = player::play,
            onCloseClick = onCloseClick,
        )
    }
}
