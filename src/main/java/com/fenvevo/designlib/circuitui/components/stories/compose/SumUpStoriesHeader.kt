/*
 * Draws a story header row with an optional icon and title, followed by a play/pause toggle and a
 * close button packed toward the end. The header keeps no state of its own. The caller owns
 * playback and passes isStoryPlaying, which picks the toggle's icon, label and callback. Clicks
 * are only reported through the supplied lambdas. Two previews show it with and without a title.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderUiModel
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

/**
 * Each callback defaults to a no-op, so a caller that omits one still gets a clickable button that
 * does nothing.
 */
@Composable
internal fun SumUpStoriesHeader(
    model: SumUpStoriesHeaderUiModel?,
    theme: SumUpStoriesHeaderTheme,
    isStoryPlaying: Boolean,
    labels: SumUpStoriesAccessibilityLabels,
    modifier: Modifier = Modifier,
    onPauseClick: () -> Unit = {},
    onPlayClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A single check guards both the icon and the title, so a model whose title is "" hides
        // the icon as well, the same as a null model.
        if (model != null && model.title.isNotEmpty()) {
            // The icon is decorative: its semantics are cleared so screen readers announce only
            // the title text next to it.
            Icon(
                painter = painterResource(model.iconResId),
                contentDescription = null,
                modifier = Modifier.clearAndSetSemantics {},
                tint = colorFromAttr(theme.titleColorResId),
            )

            Spacer(modifier = Modifier.width(CircuitUi.Spaces.byte))

            // weight(1f) gives the title all width the buttons leave free, so a long title shrinks
            // instead of pushing the controls off the row.
            SumUpBodyText(
                text = model.title,
                modifier = Modifier.weight(1f),
                color = colorFromAttr(theme.titleColorResId),
                size = SumUpTextSize.Body.M,
                weight = SumUpTextWeight.Body.Semibold
            )
        }

        // This spacer is drawn even without a title; Arrangement.End then packs it and both
        // buttons against the end edge.
        Spacer(modifier = Modifier.width(CircuitUi.Spaces.kilo))

        // The toggle shows the action a click will take: when isStoryPlaying is true it gets the
        // pause icon, the pause label and onPauseClick, and when false the play set.
        val state = if (isStoryPlaying) {
            PlayPauseButtonState(
                iconResId = R.drawable.sumup_ic_pause_16,
                contentDescription = labels.pauseButtonContentDescription,
                onClick = onPauseClick,
            )
        } else {
            PlayPauseButtonState(
                iconResId = R.drawable.sumup_ic_play_16,
                contentDescription = labels.playButtonContentDescription,
                onClick = onPlayClick,
            )
        }
        IconButton(onClick = state.onClick) {
            Icon(
                painter = painterResource(state.iconResId),
                contentDescription = state.contentDescription,
                tint = colorFromAttr(theme.controlButtonsColorResId),
            )
        }

        IconButton(onClick = onCloseClick) {
            Icon(
                painter = painterResource(R.drawable.sumup_ic_close_16),
                contentDescription = labels.closeButtonContentDescription,
                tint = colorFromAttr(theme.controlButtonsColorResId),
            )
        }
    }
}

@Preview
@Composable
private fun SumUpStoriesHeaderWithTitlePreview() = OneDesignLanguageTheme {
    // Shows the playing state with a title; the labels start from EMPTY and override all three
    // descriptions so each button has text.
    SumUpStoriesHeader(
        model = SumUpStoriesHeaderUiModel(
            title = "Sample Ad",
            iconResId = R.drawable.sumup_ic_headphones_fill_circle_16,
        ),
        theme = SumUpStoriesHeaderTheme(
            titleColorResId = R.attr.onePrimitiveInkInverse,
            controlButtonsColorResId = R.attr.onePrimitiveInkInverse,
        ),
        labels = SumUpStoriesAccessibilityLabels.EMPTY.copy(
            pauseButtonContentDescription = "Pause",
            playButtonContentDescription = "Play",
            closeButtonContentDescription = "Close",
        ),
        isStoryPlaying = true,
    )
}

@Preview
@Composable
private fun SumUpStoriesHeaderNoTitlePreview() = OneDesignLanguageTheme {
    // With a null model only the spacer and two buttons render, and the toggle shows the play icon
    // because isStoryPlaying is false.
    SumUpStoriesHeader(
        model = null,
        theme = SumUpStoriesHeaderTheme(
            titleColorResId = R.attr.onePrimitiveInkInverse,
            controlButtonsColorResId = R.attr.onePrimitiveInkInverse,
        ),
        labels = SumUpStoriesAccessibilityLabels.EMPTY.copy(
            pauseButtonContentDescription = "Pause",
            playButtonContentDescription = "Play",
            closeButtonContentDescription = "Close",
        ),
        isStoryPlaying = false,
    )
}
