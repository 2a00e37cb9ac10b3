/*
 * Wraps a classic Android toast view so it can be used from Compose, and provides private preview
 * composables that show its styles and text combinations. The composable builds the view once
 * through the AndroidView factory. Its update block then copies each field of the state object
 * onto that view. The previews construct states that leave some fields at their defaults and pass
 * them through the same path, so they exercise the same copying logic as real callers.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

/**
 * The whole toast is configured through one state object. The modifier is applied to the hosting
 * AndroidView, not to the toast view inside it.
 */
@Deprecated("SumUpNotificationToast is deprecated.")
@Composable
public fun SumUpNotificationToast(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState,
) {
    // The factory creates the view only once. Update runs after creation and again on
    // recomposition, and it reassigns every property each time, listeners included. A new state
    // object therefore fully replaces the previous text, style and callbacks, with no stale values
    // left behind.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            SumUpNotificationToast(context)
        },
        update = { sumUpNotificationToast ->
            sumUpNotificationToast.toastStyle = state.style
            sumUpNotificationToast.title = state.title
            sumUpNotificationToast.description = state.description
            sumUpNotificationToast.actionText = state.actionText
            sumUpNotificationToast.dismissIconVisibility = state.dismissIconVisibility
            sumUpNotificationToast.onDismissClickedListener = state.onDismissClicked
            sumUpNotificationToast.onActionTextClickedListener = state.onActionTextClicked
        },
    )
}

@Composable
private fun SumUpNotificationToastNeutralPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        )
    )
}

/**
 * Uses a long title so the preview shows how the title wraps while the description stays short.
 */
@Composable
private fun SumUpNotificationToastNeutralLongTitlePreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Description"
        )
    )
}

/**
 * Mirrors the previous preview with the lengths swapped, so it shows only description wrapping.
 */
@Composable
private fun SumUpNotificationToastNeutralLongDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

@Composable
private fun SumUpNotificationToastNeutralLongTitleAndDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

/**
 * This is the only preview that sets the dismiss icon flag to false. The other previews keep the
 * state's default value.
 */
@Composable
private fun SumUpNotificationToastNotifyPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Notify,
            title = "Title",
            description = "Description",
            dismissIconVisibility = false
        )
    )
}

/**
 * Supplies action text, so the action label and its listener slot get filled.
 */
@Composable
private fun SumUpNotificationToastNotifyOnStrongPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.NotifyOnStrong,
            title = "Title",
            description = "Description",
            actionText = "Action"
        )
    )
}

@Composable
private fun SumUpNotificationToastAlertOnStrongPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.AlertOnStrong,
            title = "Title",
            description = "Description",
            actionText = "Action"
        )
    )
}

/**
 * Omits the title, so the state's default for title reaches the view.
 */
@Composable
private fun SumUpNotificationToastAlertWithoutTitlePreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Alert,
            description = "Description"
        )
    )
}

/**
 * Omits the description, so only the title and style come from the caller.
 */
@Composable
private fun SumUpNotificationToastConfirmWithoutDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Confirm,
            title = "Title"
        )
    )
}

/**
 * This is the only preview that passes a modifier, which stretches the host to the full available
 * width.
 */
@Composable
private fun SumUpNotificationToastMaxWidthPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        ),
        modifier = Modifier
            .fillMaxWidth()
    )
}
