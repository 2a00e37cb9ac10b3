/*
 * Shows notification toasts over screen content. One composable animates a single toast in, holds
 * it for a set time, then animates it out. A host keeps a list of toast states: each new non-null
 * state appends one entry, and that entry's dismiss callback removes it. The list is drawn as a
 * column at the bottom, over the content.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Deprecated(
    "This composable will be replaced by the new toast notification implementation from Whitelabel and library teams.",
    ReplaceWith("SumUpAnimatedToast(modifier, state, durationMillis)"),
)
@Composable
internal fun SumUpAnimatedNotificationToast(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState,
    durationMillis: Long = 5000,
) {
    // Starts IDLE, so the first composition shows nothing; the effect then switches to VISIBLE,
    // and that false-to-true change plays the enter animation.
    var isVisible by remember { mutableStateOf(AnimationState.IDLE) }
    // Keyed on the state, so each change restarts the effect: IDLE goes to VISIBLE, then to HIDDEN
    // after the delay, and HIDDEN stays, so this toast is not shown again.
    LaunchedEffect(isVisible) {
        when (isVisible) {
            AnimationState.IDLE -> {
                isVisible = AnimationState.VISIBLE
            }
            AnimationState.VISIBLE -> {
                delay(durationMillis)
                // animate slide out and fade out
                isVisible = AnimationState.HIDDEN
            }
            AnimationState.HIDDEN -> { }
        }
    }

    // Both slides move by the content's full height, so with the default 5000 ms the toast rises
    // into place, stays five seconds, then fades and drops out.
    AnimatedVisibility(
        visible = isVisible == AnimationState.VISIBLE,
        enter = slideInVertically(
            initialOffsetY = { fullWidth -> fullWidth },
        ) + fadeIn(),
        exit = fadeOut()
            + slideOutVertically(
            targetOffsetY = { fullWidth -> fullWidth },
        )
    ) {
        SumUpNotificationToast(modifier, state)
    }
}

@Deprecated(
    "This composable will be replaced by the new toast notification implementation from Whitelabel and library teams.",
    ReplaceWith("SumUpToastController()"),
)
@Composable
public fun SumUpNotificationToastHost(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState?,
    notificationToast: @Composable (state: SumUpNotificationToastState) -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered across recompositions, so toasts pile up until each is dismissed.
    val notifications = remember { mutableStateListOf<SumUpNotificationToastState>() }
    // Runs once for each distinct state; an equal state passed again, or null, adds nothing.
    LaunchedEffect(state) {
        state?.let {
            notifications.add(
                state.copy(
                    onDismissClicked = {
                        val id = notifications.indexOfFirst { it.id == state.id }
                        if(id >= 0) {
                            notifications.removeAt(id)
                        }
                        state.onDismissClicked.invoke()
                    }
                )
            )
        }
    }
    // The caller's modifier goes on the inner bottom-centered box, not this outer one.
    Box(modifier = Modifier) {
        content()
        Box(modifier.align(Alignment.BottomCenter)) {
            LazyColumn{
                // Ids are the lazy-list keys, so two listed toasts must not share an id.
                items(notifications, key = { it.id } ) { notification ->
                    notificationToast(notification)
                }
            }
        }
    }
}
