/*
 * Renders a full-screen player for solid-fill stories. A player state is remembered from the
 * template's story list and the repeat flag. That state drives the background colour, the top
 * bar's timeline and header, and the current story's image and description. Container gestures,
 * header buttons and the optional chevron buttons all call into that same player. Two effects keep
 * it in step with the caller: one syncs pausing at the end of each story with touch exploration,
 * and one calls onDismissRequest once the player reports it has ended.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.solid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoriesContainer
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoriesHeader
import com.fenvevo.designlib.circuitui.components.stories.compose.SumUpStoryDescription
import com.fenvevo.designlib.circuitui.components.stories.compose.timeline.SumUpStoriesTimelineIndicator
import com.fenvevo.designlib.circuitui.components.stories.compose.timeline.TIMELINE_INDICATOR_DEFAULT_HEIGHT
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpImageSource
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpSolidFillStoryUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpTimelineIndicatorTheme
import com.fenvevo.designlib.circuitui.compose.component.SumUpButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

@Composable
fun SumUpSolidFillStories(
    fill: SumUpStoriesTemplate.SolidFill,
    isRepeatable: Boolean,
    isTouchExplorationEnabled: Boolean,
    onActionButtonClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // The player is created from the list and the repeat flag, and every child below reads or
    // drives this one instance, so they always agree on the current story.
    val storyPlayer = rememberSolidFillStoryPlayerState(
        list = fill.stories,
        isRepeatable = isRepeatable,
    )

    // Keyed on the flag, so the effect runs again only when touch exploration is switched on or
    // off. This keeps the player's pause-at-end setting equal to it.
    LaunchedEffect(isTouchExplorationEnabled) {
        storyPlayer.pauseAtEndOfStory = isTouchExplorationEnabled
    }

    // Keyed on isEnded, so it reruns only when that value changes and not on every recomposition.
    // onDismissRequest is therefore called once per change to ended, and a change back to false
    // does nothing.
    LaunchedEffect(storyPlayer.isEnded) {
        if (storyPlayer.isEnded) {
            onDismissRequest()
        }
    }

    // Gestures map onto the player: a press pauses, releasing a long press resumes, and the seek
    // gestures move between stories.
    SumUpStoriesContainer(
        onPress = storyPlayer::pause,
        onLongPressRelease = storyPlayer::play,
        onSeekToNext = storyPlayer::seekToNext,
        onSeekToPrevious = {
            if (storyPlayer.hasPrevious()) {
                // This branch runs only when an earlier story exists.
                storyPlayer.seekToPrevious()
            } else {
                // On the first story there is nothing to go back to, so the back gesture only
                // calls play instead of seeking.
                storyPlayer.play()
            }
        },
        onDismissRequest = onDismissRequest,
        backgroundContent = {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = storyPlayer.story?.backgroundColor?.let(::Color)
                    ?: colorFromAttr(R.attr.circuitUi_tokens_background_Normal),
                content = {},
            )
        },
        foregroundContent = {
            SumUpSolidFillStoryTopBar(
                model = fill.headerUiModel,
                player = storyPlayer,
                labels = fill.accessibilityLabels,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CircuitUi.Spaces.mega),
                isTouchExplorationEnabled = isTouchExplorationEnabled,
                onCloseClick = onDismissRequest,
            )

            storyPlayer.story?.let { story ->
                SumUpSolidFillStoryContent(
                    model = story,
                    onActionButtonClick = onActionButtonClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            if (isTouchExplorationEnabled) {
                // These buttons appear only when touch exploration is enabled. The player then
                // pauses at the end of each story, and these buttons give an explicit way to step
                // between stories.
                SumUpButton(
                    icon = R.drawable.sumup_ic_chevron_left_16,
                    type = SumUpButtonType.SECONDARY,
                    size = SumUpButtonBase.ButtonSize.KILO,
                    isEnabled = storyPlayer.hasPrevious(),
                    onClick = { storyPlayer.seekToPrevious() },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(CircuitUi.Spaces.mega)
                        .semantics {
                            // The chevron is only an icon, so the label comes from the template's
                            // accessibility labels.
                            contentDescription =
                                fill.accessibilityLabels.previousButtonContentDescription
                        },
                )
                SumUpButton(
                    icon = R.drawable.sumup_ic_chevron_right_16,
                    type = SumUpButtonType.SECONDARY,
                    size = SumUpButtonBase.ButtonSize.KILO,
                    isEnabled = storyPlayer.hasNext(),
                    onClick = { storyPlayer.seekToNext() },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(CircuitUi.Spaces.mega)
                        .semantics {
                            contentDescription =
                                fill.accessibilityLabels.nextButtonContentDescription
                        },
                )
            }
        },
    )
}

@Composable
@Preview
private fun SumUpSolidFillStoriesPreview() {
    OneDesignLanguageTheme(
        content = {},
    )
}

@Composable
private fun SumUpSolidFillStoryContent(
    model: SumUpSolidFillStoryUiModel,
    modifier: Modifier = Modifier,
    onActionButtonClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The painter is chosen by the image source's type. A Remote source loads its URL with
        // Coil, showing the placeholder while it loads, using the fallback resource, and
        // crossfading over 100 ms. A Local source paints its drawable resource directly.
        val painter = when (val imageSource = model.imageSource) {
            is SumUpImageSource.Remote -> rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageSource.imageUrl)
                    .fallback(imageSource.fallbackResId)
                    .placeholder(imageSource.placeholderResId)
                    .transitionFactory(CrossfadeTransition.Factory(100))
                    .build(),
            )
            is SumUpImageSource.Local -> painterResource(imageSource.imageResId)
        }
        // The content description comes from the image source itself, so both Remote and Local
        // sources carry their own label.
        Image(
            painter = painter,
            contentDescription = model.imageSource.contentDescription,
        )
        // The action button inside the description forwards to onActionButtonClick, which the
        // caller supplies.
        SumUpStoryDescription(
            uiModel = model.descriptionUiModel,
            theme = model.descriptionTheme,
            modifier = Modifier
                .fillMaxWidth()
                .padding(CircuitUi.Spaces.giga),
            onButtonClick = onActionButtonClick,
        )
    }
}

@Composable
private fun SumUpSolidFillStoryTopBar(
    model: SumUpStoriesHeaderUiModel?,
    player: SumUpSolidFillStoryPlayer,
    labels: SumUpStoriesAccessibilityLabels,
    isTouchExplorationEnabled: Boolean,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The timeline is fed the story count, current index, and the elapsed timestamp against
        // the duration, so it can show progress for the playing story. When no story or theme is
        // set, the Dark theme is used.
        SumUpStoriesTimelineIndicator(
            numberOfStories = player.storiesCount,
            playingStoryIndex = player.currentIndex,
            playingStoryTimestamp = player.timestamp,
            playingStoryDuration = player.durationInMillis,
            contentDescriptionProvider = labels.storiesTimelineContentDescriptionProvider,
            theme = player.story?.topBarTheme?.timelineIndicatorTheme
                ?: SumUpTimelineIndicatorTheme.Dark,
            modifier = Modifier
                .fillMaxWidth()
                .height(TIMELINE_INDICATOR_DEFAULT_HEIGHT.dp),
        )
        // The header switches between pause and play from player.isPlaying. Its theme falls back
        // to Dark in the same way as the timeline's.
        SumUpStoriesHeader(
            model = model,
            theme = player.story?.topBarTheme?.headerTheme ?: SumUpStoriesHeaderTheme.Dark,
            isStoryPlaying = player.isPlaying,
            labels = labels,
            modifier = Modifier.fillMaxWidth(),
            onPauseClick = player::pause,
            onPlayClick = {
                // With touch exploration the story pauses at its end, so resuming moves on.
                if (isTouchExplorationEnabled && player.timestamp >= player.durationInMillis) {
                    // For example, if timestamp is 5000 and durationInMillis is 5000, the story
                    // has reached its end and play seeks forward. If timestamp is 3200, it falls
                    // through to play and resumes the same story.
                    player.seekToNext()
                } else {
                    // This branch is also taken whenever touch exploration is off, whatever the
                    // timestamp is.
                    player.play()
                }
            },
            onCloseClick = onCloseClick,
        )
    }
}
