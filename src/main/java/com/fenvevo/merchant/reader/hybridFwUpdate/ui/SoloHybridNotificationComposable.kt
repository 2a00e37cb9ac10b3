/*
 * Turns a stream of hybrid firmware update events into on-screen feedback inside a ComposeView.
 * The setup function installs the composable as the view's content. The composable collects the
 * flow only while the lifecycle is at least STARTED, maps each event to a neutral toast message or
 * to a caller callback, and stores the result as toast state for the host to render.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.fenvevo.designlib.circuitui.compose.component.SumUpNotificationToast
import com.fenvevo.designlib.circuitui.compose.component.SumUpNotificationToastHost
import com.fenvevo.designlib.circuitui.compose.component.SumUpNotificationToastState
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.hybridFwUpdate.model.SoloHybridEvent
import kotlinx.coroutines.flow.Flow

@Composable
fun SoloHybridNotificationComposable(
    eventsFlow: Flow<SoloHybridEvent>,
    onFallback: () -> Unit,
    onShowInstallDialog: () -> Unit,
    onShowLowBatteryDialog: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // neverEqualPolicy makes every assignment trigger recomposition, even when the new value
    // equals the old one, so two DOWNLOAD_STARTED events in a row each post the toast again.
    var notificationState by remember { mutableStateOf<SumUpNotificationToastState?>(null, neverEqualPolicy()) }

    // Keyed on Unit, this runs once while the composable is in composition. It keeps the flow and
    // lifecycle captured at that point and is cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle).collect { event ->
            Log.v("Collecting event: $event")
            // Because this `when` is an expression over the enum with no else branch, a new
            // SoloHybridEvent value fails to compile until it is mapped here.
            val notificationRes = when (event) {
                SoloHybridEvent.DOWNLOAD_STARTED -> R.string.sumup_update_solo_hybrid_updating
                SoloHybridEvent.DOWNLOADING -> null
                SoloHybridEvent.REBOOTING_CARD_READER -> R.string.sumup_update_solo_hybrid_card_reader_restarting_message
                // Callback branches run their action first and then yield null, so any toast
                // showing before the dialog is cleared.
                SoloHybridEvent.READY_TO_INSTALL -> {
                    onShowInstallDialog()
                    null
                }
                SoloHybridEvent.BATTERY_LEVEL_TOO_LOW_TO_INSTALL -> {
                    onShowLowBatteryDialog()
                    null
                }

                SoloHybridEvent.FALL_BACK_TO_LEGACY_UPDATE_FLOW -> {
                    onFallback()
                    null
                }
                SoloHybridEvent.IDLE -> null
            }
            // A null resource sets the state to null. For example, DOWNLOADING after
            // DOWNLOAD_STARTED clears the "updating" message.
            notificationState = notificationRes?.let {
                SumUpNotificationToastState(
                    style = SumUpNotificationToastStyle.Neutral,
                    description = context.getString(it),
                )
            }

        }
    }

    // The empty trailing lambda places no content in the host besides the toast built from the
    // current state.
    SumUpNotificationToastHost(Modifier, state = notificationState, notificationToast = { SumUpNotificationToast(state = it) }) {}

}

fun setUpSoloHybridNotificationComposable(
    notificationView: ComposeView,
    soloHybridUpdateEvents: Flow<SoloHybridEvent>,
    onFallback: () -> Unit,
    onShowInstallDialog: () -> Unit,
    onShowLowBatteryDialog: () -> Unit,
) {
    notificationView.setContent {
        SoloHybridNotificationComposable(
            soloHybridUpdateEvents,
            onFallback,
            onShowInstallDialog,
            onShowLowBatteryDialog,
        )
    }
}
