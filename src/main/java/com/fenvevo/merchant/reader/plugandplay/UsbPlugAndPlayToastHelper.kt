/*
 * Shows a themed notification toast on the main dispatcher to report how a USB reader connection
 * went. showToast picks a toast style and a string resource for each ConnectionState, then
 * resolves the string. It wraps the injected context in SumUpTheme and passes both to
 * UsbPlugAndPlayToastBuilder before showing the toast.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.view.ContextThemeWrapper
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.merchant.reader.R
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UsbPlugAndPlayToastHelper @Inject constructor(
    private val context: Context,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    suspend fun showToast(connectionState: ConnectionState) {
        // The toast is built and shown on the main dispatcher, so callers may suspend from any
        // dispatcher; the call returns once show() has been called.
        withContext(dispatcherProvider.main) {
            // This when has no else, so a new enum constant forces a new branch. Success uses the
            // Confirm style, while disconnection and failure both use Notify and differ only in
            // message.
            val (style, message) = when (connectionState) {
                ConnectionState.USB_CONNECTION_SUCCESSFUL ->
                    Pair(
                        SumUpNotificationToastStyle.Confirm,
                        R.string.sumup_solo_plug_and_play_connection_success_message,
                    )

                ConnectionState.USB_DISCONNECTED ->
                    Pair(
                        SumUpNotificationToastStyle.Notify,
                        R.string.sumup_solo_plug_and_play_connection_disconnected_message,
                    )

                ConnectionState.USB_CONNECTION_FAILED ->
                    Pair(
                        SumUpNotificationToastStyle.Notify,
                        R.string.sumup_solo_plug_and_play_connection_failure_message,
                    )
            }

            // ContextThemeWrapper applies the design theme to the toast views without changing the
            // injected context, which is still used to resolve the message.
            UsbPlugAndPlayToastBuilder.build(
                ContextThemeWrapper(context, com.fenvevo.designbase.R.style.SumUpTheme),
                context.resources.getString(message),
                style,
            ).show()
        }
    }

    enum class ConnectionState {
        USB_CONNECTION_SUCCESSFUL,
        USB_CONNECTION_FAILED,
        USB_DISCONNECTED,
    }
}
