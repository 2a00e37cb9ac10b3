/*
 * Shows a text bubble with an arrow beside a caller-supplied anchor and toggles it through one
 * boolean state. SumUpTooltip holds that state and hands the anchor a lambda that flips it. A
 * dismiss request and clicks on the bubble flip it too. While the state is true, addTooltip picks
 * TopEndTooltip or BottomEndTooltip by position. Each of those stacks TooltipText and an arrow
 * icon in a Column. In preview or test mode the bubble is composed inline instead of inside a
 * Popup.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.compose.R

/**
 * Shows the anchor always and the bubble only while the remembered state is true. The state is
 * remembered without a key, so isVisible is read only on first composition and later changes to it
 * are ignored. The width sets the bubble's width, yOffset sets the gap from the anchor side, and
 * arrowXOffset sets how far the arrow sits from the right edge.
 */
@Composable
@SuppressWarnings("LongParameterList")
fun SumUpTooltip(
    text: String,
    position: TooltipPosition,
    modifier: Modifier = Modifier,
    isVisible: Boolean = false,
    width: Dp = 240.dp,
    yOffset: Dp = 26.dp,
    arrowXOffset: Dp = 10.dp,
    isPreviewOrTest: Boolean = false,
    anchor: @Composable BoxScope.(showTooltip: () -> Unit) -> Unit,
) {
    val showTooltip = remember {
        // With neverEqualPolicy, every write notifies readers even if the value is the same as
        // before.
        mutableStateOf(isVisible, policy = neverEqualPolicy())
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        // The anchor decides when to call the toggle. In the previews it is called on click, so a
        // tap shows the bubble and the next tap hides it.
        anchor { showTooltip.value = !showTooltip.value }
    }

    // Popup matches this corner of the bubble to the same corner of the layout it is composed in.
    // For TOP_END, the bubble's bottom-right corner lines up and its bottom padding lifts it by
    // yOffset. For BOTTOM_END, the top-right corner lines up and its top padding pushes it down.
    val alignment = when (position) {
        TooltipPosition.TOP_END -> Alignment.BottomEnd
        TooltipPosition.BOTTOM_END -> Alignment.TopEnd
    }

    if (showTooltip.value)
        // Here the bubble is composed in the current layout rather than in a separate popup
        // window, so the alignment above is not used.
        if (isPreviewOrTest) {
            addTooltip(
                position,
                width,
                text,
                yOffset,
                arrowXOffset,
                showTooltip,
            )
        } else {
            // The bubble only exists while the state is true, so the toggle in onDismissRequest
            // always sets it to false.
            Popup(
                alignment = alignment,
                onDismissRequest = { showTooltip.value = !showTooltip.value },
            ) {
                addTooltip(
                    position,
                    width,
                    text,
                    yOffset,
                    arrowXOffset,
                    showTooltip,
                )
            }
        }
}

/**
 * Starts visible and inline so the bubble renders below the info icon without a click.
 */
@Preview(
    name = "SumUpTooltip - Bottom End",
    showBackground = true,
)
@Composable
private fun SumUpTooltipBottomEndPreview() {
    SumUpTooltip(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
            "Nunc vulputate mauris",
        position = TooltipPosition.BOTTOM_END,
        isVisible = true,
        isPreviewOrTest = true,
        anchor = {
            Icon(
                painter = painterResource(id = R.drawable.sumup_icon_fill_info),
                contentDescription = null,
                modifier = Modifier.clickable { it.invoke() },
            )
        },
    )
}

/**
 * Same setup as the bottom preview, with the bubble rendered above the icon.
 */
@Preview(
    name = "SumUpTooltip - Top End",
    showBackground = true,
)
@Composable
private fun SumUpTooltipTopEndPreview() {
    SumUpTooltip(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
            "Nunc vulputate mauris",
        position = TooltipPosition.TOP_END,
        isVisible = true,
        isPreviewOrTest = true,
        anchor = {
            Icon(
                painter = painterResource(id = R.drawable.sumup_icon_fill_info),
                contentDescription = null,
                modifier = Modifier.clickable { it.invoke() },
            )
        },
    )
}

/**
 * Puts the arrow above the text, rotated 180 degrees so it points up at the anchor. End alignment
 * keeps the arrow at the right, inset by arrowXOffset. Clicks on the arrow or the text call
 * onClick with no ripple.
 */
@Composable
private fun BottomEndTooltip(
    modifier: Modifier = Modifier,
    text: String,
    yOffset: Dp,
    arrowXOffset: Dp,
    onClick: () -> Unit = {},
) {
    Column(
        modifier
            .padding(top = yOffset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        Icon(
            painter = painterResource(R.drawable.sumup_tooltip_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(end = arrowXOffset)
                .graphicsLayer(rotationZ = 180f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                },
        )

        TooltipText(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                },
            text = text,
        )
    }
}

/**
 * Mirrors BottomEndTooltip: the text comes first and the unrotated arrow sits below it, pointing
 * down. The yOffset is bottom padding instead of top padding.
 */
@Composable
private fun TopEndTooltip(
    modifier: Modifier = Modifier,
    text: String,
    yOffset: Dp,
    arrowXOffset: Dp,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .padding(bottom = yOffset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        TooltipText(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                },
            text = text,
        )

        Icon(
            painter = painterResource(R.drawable.sumup_tooltip_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(end = arrowXOffset)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick.invoke()
                },
        )
    }
}

/**
 * The background is applied before the padding, so the 12dp inset falls inside the shaded rounded
 * shape.
 */
@Composable
private fun TooltipText(modifier: Modifier = Modifier, text: String) {
    SumUpBodyText(
        text = text,
        modifier = modifier
            .background(CircuitUi.Colors.Backgrounds.strong, CircuitUi.Shapes.small)
            .padding(12.dp),
        color = CircuitUi.Colors.Foregrounds.onStrong,
        size = SumUpTextSize.Body.S,
    )
}

/**
 * The width goes on the Column, so the text wraps within it. Both branches get the same toggle, so
 * tapping the bubble hides it.
 */
@Composable
private fun addTooltip(
    position: TooltipPosition,
    width: Dp,
    text: String,
    yOffset: Dp,
    arrowXOffset: Dp,
    showTooltip: MutableState<Boolean>,
) {
    when (position) {
        TooltipPosition.TOP_END -> TopEndTooltip(
            modifier = Modifier.width(width),
            text = text,
            yOffset = yOffset,
            arrowXOffset = arrowXOffset,
            onClick = { showTooltip.value = !showTooltip.value },
        )

        TooltipPosition.BOTTOM_END -> BottomEndTooltip(
            modifier = Modifier.width(width),
            text = text,
            yOffset = yOffset,
            arrowXOffset = arrowXOffset,
            onClick = { showTooltip.value = !showTooltip.value },
        )
    }
}
