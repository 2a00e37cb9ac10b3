/*
 * Shows notification toasts over screen content, in two composables. One animates a single toast
 * in, holds it for a set time, then animates it out. The other gathers each new non-null state
 * into a list and draws one toast per entry in a column at the bottom of its content. Each entry's
 * dismiss callback is wrapped so it first removes that entry by id.
 */
package com.fenvevo.designlib.circuitui.components.notification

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
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun SumUpAnimatedNotificationToast(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState,
    durationMillis: Long = 5000L,
) {
    // Starting at IDLE keeps the toast hidden on first composition, so the switch to VISIBLE plays
    // the enter animation; neverEqualPolicy makes even a same-value assignment count as a change.
    var isVisible by remember { mutableStateOf(AnimationState.IDLE, neverEqualPolicy()) }

    // Keyed on the state, so each assignment restarts this effect: IDLE goes to VISIBLE, VISIBLE
    // waits durationMillis (5000 ms by default) then goes to HIDDEN, and any other state ends the
    // cycle.
    LaunchedEffect(isVisible) {
        when(isVisible) {
            AnimationState.IDLE -> {
                isVisible = AnimationState.VISIBLE
            }
            AnimationState.VISIBLE -> {
                delay(durationMillis)
                isVisible = AnimationState.HIDDEN
            }
            else -> {}
        }
    }

    AnimatedVisibility(
        visible = isVisible == AnimationState.VISIBLE,
        enter = slideInVertically { height -> height } + fadeIn(),
        exit = fadeOut() + slideOutVertically { height -> height }
    ) {
        SumUpNotificationToast(
            modifier = modifier,
            state = state
        )
    }
}

@Composable
fun SumUpNotificationToastHost(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState?,
    notificationToast: @Composable (SumUpNotificationToastState) -> Unit,
    content: @Composable () -> Unit
) {
    val notifications = remember { mutableStateListOf<SumUpNotificationToastState>() }
    // Runs again only when state changes to an unequal value; null adds nothing.
    LaunchedEffect(key1 = state) {
        if (state != null) {
            // The index is found at click time because earlier removals shift positions; if the id
            // is already gone, removal is skipped but the original callback still runs.
            notifications.add(
                state.copy(
                    onDismissClicked = { 
                        val index = notifications.indexOfFirst { it.id == state.id }
                        if (index >= 0) {
                            notifications.removeAt(index)
                        }
                        state.onDismissClicked()
                    }
                )
            )
        }
    }
    
    Box(contentAlignment = Alignment.TopStart) {
        content()
        // Draws the toasts over content, pinned to the bottom centre.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.align(Alignment.BottomCenter)
        ) {
            LazyColumn {
                // Keying by id keeps each toast tied to its own item as others are removed.
                items(notifications, key = { it.id }) { notification ->
                    notificationToast(notification)
                }
            }
        }
    }
}
