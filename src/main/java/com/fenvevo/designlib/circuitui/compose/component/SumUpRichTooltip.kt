/*
 * Shows a rich tooltip bubble with body text, an optional title, icon, close button and custom
 * bottom content, anchored to the caller's content and shown or hidden through a caller-owned
 * state object. At runtime the bubble sits in a focusable Popup placed by a position provider
 * built from the preferred side and the pixel spacing and margin. A Boolean transition driven by
 * the state's transition animates the popup's scale and alpha. In inspection mode no popup is
 * used: the bubble is stacked inline before or after the anchor in a Column or Row, without
 * animation.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * Both tweens start together, so on show the bubble is fully opaque at 100 ms while it is still
 * growing until 150 ms; on hide it is already invisible before the scale finishes shrinking.
 */
private const val TOOLTIP_ALPHA_DURATION_MS = 100
private const val TOOLTIP_SCALE_DURATION_MS = 150
internal val TOOLTIP_SCALE_EASING: Easing = FastOutSlowInEasing

/**
 * Content is the anchor. A null onCloseClick or onDismiss falls back to state.dismiss(), so the
 * tooltip can always be closed without a callback.
 */
@Composable
fun SumUpRichTooltip(
    state: SumUpRichTooltipState,
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes icon: Int? = null,
    showCloseIcon: Boolean = true,
    onCloseClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    position: SumUpRichTooltipPosition = SumUpRichTooltipPosition.Bottom,
    customBottomContent: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Dp values are rounded to whole pixels. These Ints key the remember below, so a density
    // change rebuilds the position provider.
    val spacingPx = with(density) { TooltipAnchorSpacing.roundToPx() }
    val screenMarginPx = with(density) { TooltipScreenMargin.roundToPx() }
    val positionProvider =
        remember(
            position,
            spacingPx,
            screenMarginPx,
        ) {
            RichTooltipPositionProvider(
                preferredPosition = position,
                spacingPx = spacingPx,
                screenMarginPx = screenMarginPx,
            )
        }

    // When the state's transition flips its target, both animated floats run toward the target's
    // value. For example, on hide the target becomes false, scale goes 1 to 0.8 and alpha goes 1
    // to 0.
    val transition = rememberTransition(transitionState = state.transition, label = "tooltip")
    val scale by transition.animateFloat(
        transitionSpec = { tween(TOOLTIP_SCALE_DURATION_MS, easing = TOOLTIP_SCALE_EASING) },
    ) { isVisible -> if (isVisible) 1f else 0.8f }
    val alpha by transition.animateFloat(
        transitionSpec = { tween(TOOLTIP_ALPHA_DURATION_MS, easing = LinearEasing) },
    ) { isVisible -> if (isVisible) 1f else 0f }

    val isInspectionMode = LocalInspectionMode.current

    // Keyed on the callback and state, so the same lambda instance is passed to TooltipBody until
    // one of them changes.
    val resolvedOnCloseClick = remember(onCloseClick, state) { onCloseClick ?: { state.dismiss() } }

    val tooltipBodyContent: @Composable () -> Unit = {
        TooltipBody(
            body = body,
            title = title,
            icon = icon,
            showCloseIcon = showCloseIcon,
            onDismiss = resolvedOnCloseClick,
            customBottomContent = customBottomContent,
        )
    }

    // This branch only shows or hides the bubble based on state.isVisible; scale and alpha are not
    // applied here.
    if (isInspectionMode) {
        // Inspection mode: lay the bubble out next to the anchor instead of inside a popup.
        val bubbleContent: @Composable () -> Unit = {
            if (state.isVisible) {
                TooltipPopupContent(
                    positionProvider = positionProvider,
                    density = density,
                    content = tooltipBodyContent,
                )
            }
        }

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Start and End fall to the Row branch because isVertical returns false for them.
            if (position.isVertical()) {
                Column(
                    // Stacking order is based on position instead of measured bounds.
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Top puts the bubble before the anchor in the Column and Bottom puts it
                    // after. No measured bounds are used, so the bubble's width can differ from
                    // the anchor's.
                    if (position == SumUpRichTooltipPosition.Top) bubbleContent()
                    content()
                    if (position == SumUpRichTooltipPosition.Bottom) bubbleContent()
                }
            } else {
                Row(
                    // Stacking order is based on position instead of measured bounds.
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Start puts the bubble left of the anchor in the Row and End puts it right,
                    // both centred vertically.
                    if (position == SumUpRichTooltipPosition.Start) bubbleContent()
                    content()
                    if (position == SumUpRichTooltipPosition.End) bubbleContent()
                }
            }
        }
    } else {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Box(contentAlignment = Alignment.TopStart) {
                content()
                // The popup stays composed while either state is true, so the exit animation can
                // run. After a hide, targetState is false but currentState stays true until the
                // transition settles, and only then is the popup removed.
                if (state.transition.currentState || state.transition.targetState) {
                    // This is remembered inside the conditional, so it is recreated each time the
                    // popup re-enters composition.
                    val resolvedOnDismissRequest = remember(onDismiss, state) { onDismiss ?: { state.dismiss() } }
                    Popup(
                        popupPositionProvider = positionProvider,
                        onDismissRequest = resolvedOnDismissRequest,
                        properties = PopupProperties(focusable = true),
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier =
                                Modifier.graphicsLayer {
                                    scaleX = scale
                                    scaleY = scale
                                    this.alpha = alpha
                                },
                        ) {
                            // Gets the same provider and density the Popup uses, plus the body
                            // content built above.
                            TooltipPopupContent(
                                positionProvider = positionProvider,
                                density = density,
                                content = tooltipBodyContent,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Used to choose between Column stacking for Top and Bottom and Row stacking for Start and End.
 */
fun SumUpRichTooltipPosition.isVertical(): Boolean =
    this == SumUpRichTooltipPosition.Top || this == SumUpRichTooltipPosition.Bottom

/**
 * Remembered with no keys, so initiallyVisible is read only on first composition; passing a
 * different value later does not change the existing state.
 */
@Composable
fun rememberSumUpRichTooltipState(initiallyVisible: Boolean = false): SumUpRichTooltipState =
    remember { SumUpRichTooltipState(initiallyVisible = initiallyVisible) }

/**
 * Every preview starts visible, so in inspection mode the bubble is drawn inline under the anchor
 * (Bottom is the default position).
 */
@Preview
@Composable
private fun SumUpRichTooltipBottomBodyOnlyPreview() {
    OneDesignLanguageTheme {
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipBottomTitleIconPreview() {
    OneDesignLanguageTheme {
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            title = "Tooltip title",
            icon = android.R.drawable.ic_dialog_info,
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipBottomCustomContentPreview() {
    // The custom content lambda runs in a ColumnScope, so it is laid out inside the bubble's
    // column.
    OneDesignLanguageTheme {
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            title = "Tooltip title",
            customBottomContent = { BasicText("Custom content") },
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipBottomNoCloseIconPreview() {
    OneDesignLanguageTheme {
        // With showCloseIcon false, the fallback close action is still passed to TooltipBody but
        // the icon is not requested.
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            title = "Tooltip title",
            showCloseIcon = false,
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipTopPreview() {
    OneDesignLanguageTheme {
        // Top lays the bubble out above the anchor in the inspection-mode Column.
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            position = SumUpRichTooltipPosition.Top,
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipEndPreview() {
    OneDesignLanguageTheme {
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            position = SumUpRichTooltipPosition.End,
        ) {
            BasicText("Anchor")
        }
    }
}

@Preview
@Composable
private fun SumUpRichTooltipStartPreview() {
    OneDesignLanguageTheme {
        // Start lays the bubble out left of the anchor in the inspection-mode Row.
        SumUpRichTooltip(
            state = rememberSumUpRichTooltipState(initiallyVisible = true),
            body = "Tooltip body text",
            position = SumUpRichTooltipPosition.Start,
        ) {
            BasicText("Anchor")
        }
    }
}
