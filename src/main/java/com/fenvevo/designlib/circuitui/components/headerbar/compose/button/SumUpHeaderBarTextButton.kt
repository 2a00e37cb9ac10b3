package com.fenvevo.designlib.circuitui.components.headerbar.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * A [SumUpHeaderBarButton] that lays out a text content
 * and provides basic responses for click interactions.
 *
 * User actions:
 *   1. tap: performs an [onClick] action.
 *   2. tap disabled: doesn't perform any action
 *
 * States:
 *  - disabled
 *  - enabled
 *  - in progress
 *
 * @param onClick the action that will be performed
 * @param text the text content
 * @param modifier the [Modifier]
 * @param enabled whether the button is enabled or not
 * @param showProgressIndicator whether a circular progress indicator should be shown
 * @param colors the set of colors to be used based on theme / state
 * @param interactionSource an object to emit Interactions for this Clickable.
 * You can use this to change the button's appearance
 * or preview the button in different states.
 */
@Composable
fun SumUpHeaderBarTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showProgressIndicator: Boolean = false,
    colors: SumUpHeaderBarButtonColors = SumUpHeaderBarButtonDefaults.headerBarButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Enabled state, progress indicator, colors and click handling all come from
    // SumUpHeaderBarButton, which also receives the caller's interactionSource; this function only
    // supplies the text content.
    SumUpHeaderBarButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        showProgressIndicator = showProgressIndicator,
        colors = colors,
        interactionSource = interactionSource,
    ) {
        // The padding sits on the text inside the button's content, so its spacing follows the
        // theme's kilo and bit steps rather than fixed values.
        SumUpBodyText(
            text = text,
            modifier = Modifier.padding(
                horizontal = CircuitUi.Spaces.kilo,
                vertical = CircuitUi.Spaces.bit,
            ),
            size = SumUpTextSize.Body.S,
            weight = SumUpTextWeight.Body.Semibold,
        )
    }
}

/**
 * There is one sample for each documented state: enabled, disabled and in progress.
 */
@Composable
private fun SumUpHeaderBarTextButtonEnabledSample() {
    SumUpHeaderBarTextButton(onClick = { }, text = "Text", enabled = true)
}

@Composable
private fun SumUpHeaderBarTextButtonDisabledSample() {
    SumUpHeaderBarTextButton(onClick = { }, text = "Text", enabled = false)
}

@Composable
private fun SumUpHeaderBarTextButtonInProgressSample() {
    // This sample keeps enabled true, so the in-progress state is shown apart from the disabled
    // one.
    SumUpHeaderBarTextButton(onClick = { }, text = "Text", enabled = true, showProgressIndicator = true)
}
