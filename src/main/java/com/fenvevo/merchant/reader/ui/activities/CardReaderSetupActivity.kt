/*
 * Builds the card reader page from the SDK's login and connection state and the reader saved in
 * ReaderPreferencesManager, then finishes with a result code and message in the SDK's extras.
 * Without a saved reader it shows only a placeholder name. With a saved but disconnected reader it
 * offers troubleshooting. With a connected Solo that can take a hybrid update, it wires the update
 * events into a Compose notice and dialogs. While started it is registered on the SDK's event bus,
 * whose USB-failure events put a screen into the USB container.
 */
package com.fenvevo.merchant.reader.ui.activities

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateControllerApi
import com.fenvevo.merchant.reader.hybridFwUpdate.ui.SoloHybridFirmwareUpdateDialog
import com.fenvevo.merchant.reader.hybridFwUpdate.ui.setUpSoloHybridNotificationComposable
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.TroubleshootingActivity
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.ui.fragments.NoSoloUsbDeviceFragment
import com.fenvevo.merchant.reader.ui.fragments.NoUsbCablePluggedFragment
import com.fenvevo.merchant.reader.ui.fragments.PinPlusGenericConnectFragment
import com.fenvevo.reader.sdk.api.SumUpState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The card reader page: the reader set up last (picture, name, serial number, battery), or a
 * note that there is none yet, and whether it is connected. Started in the connection mode the reader is
 * to be set up in. Needs a session; Done answers smp-result-code SUCCESSFUL (SumUpAPI.openCardReaderPage).
 * With a connected Solo it also runs the Solo's software update (notices and the install dialog).
 */
class CardReaderSetupActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, so a logged-out call finishes at once with RESULT_FAILED
        // and the not-logged-in message.
        if (!SumUpAPI.isLoggedIn()) {
            finishWith(SumUpAPI.RESULT_FAILED, getString(R.string.sdk_not_logged_in))
            return
        }
        setContentView(R.layout.sumup_activity_card_reader_setup)
        // Read once; the label and the troubleshoot button keep this value for as long as the page
        // is open.
        val connected = SumUpAPI.isCardReaderConnected()
        requireViewById<TextView>(R.id.sdk_card_reader_state).setText(
            if (connected) R.string.sdk_card_reader_connected else R.string.sdk_card_reader_not_connected,
        )
        requireViewById<Button>(R.id.sdk_card_reader_done).setOnClickListener {
            finishWith(SumUpAPI.RESULT_SUCCESSFUL, getString(R.string.sdk_card_reader_done))
        }
        val preferences = ReaderPreferencesManager(this)
        val type = preferences.savedReaderType
        val name = requireViewById<TextView>(R.id.tvReaderName)
        val serial = requireViewById<TextView>(R.id.tvReaderSerial)
        val battery = requireViewById<TextView>(R.id.tvReaderBattery)
        val image = requireViewById<ImageView>(R.id.ivReader)
        // A saved reader that is not connected can be troubleshot, from "reader not found" on.
        val troubleshoot = requireViewById<Button>(R.id.btnTroubleshoot)
        // Hidden when no reader is saved or when one is connected.
        troubleshoot.visibility = if (type == null || connected) View.GONE else View.VISIBLE
        troubleshoot.setOnClickListener {
            // The return only satisfies the smart cast, since the button is hidden without a type;
            // the serial number may be null or empty.
            val reader = TroubleshootedReader(type ?: return@setOnClickListener, preferences.deviceSerialNumber)
            val isTablet = resources.getBoolean(R.bool.isTablet)
            startActivity(TroubleshootingActivity.getIntent(this, reader, isTablet, TroubleshootingStep.READER_NOT_FOUND))
        }
        // Returns before the name, picture, serial, battery and update setup, all of which need a
        // type.
        if (type == null) {
            name.setText(R.string.sumup_card_reader_page_no_reader)
            listOf(serial, battery, image).forEach { it.visibility = View.GONE }
            return
        }
        name.text = GetReaderMarketingNameUseCase(IdentityModel())(type)
        image.setImageResource(GetCardReaderPageIconUseCase()(type))
        serial.text = getString(R.string.sumup_card_reader_page_serial, preferences.deviceSerialNumber.orEmpty())
        // Formatted from the last saved battery value.
        battery.text = getString(R.string.sumup_card_reader_page_battery, preferences.savedReaderBatteryPercentage)
        val update = SumUpState.graph().soloFwUpdate
        // The update UI is set up only when the reader is connected and the controller says a
        // hybrid update is possible.
        if (connected && update.isSoloHybridUpdatePossible()) showSoloUpdate(update)
    }

    private fun showSoloUpdate(update: SoloFwUpdateControllerApi) {
        // The journey starts once the notice listens, so none of its events is missed.
        val events = channelFlow {
            // UNDISPATCHED runs the collector up to its first suspension before the next line
            // runs, so the subscription exists before the journey can emit.
            launch(start = CoroutineStart.UNDISPATCHED) { update.getHybridUpdateEvents().collect { send(it) } }
            // channelFlow is cold, so the journey starts only when the notification composable
            // collects the events.
            update.handleSoloHybridUpdateJourney()
        }
        // onFallback does nothing; both dialogs share the controller and the activity's
        // lifecycleScope, and the second one is flagged for low battery.
        setUpSoloHybridNotificationComposable(
            requireViewById<ComposeView>(R.id.soloHybridNotification), events,
            onFallback = {},
            onShowInstallDialog = { SoloHybridFirmwareUpdateDialog(this, update, lifecycleScope).show() },
            onShowLowBatteryDialog = { SoloHybridFirmwareUpdateDialog(this, update, lifecycleScope, isBatteryTooLow = true).show() },
        )
        // Polling results are passed back to the controller until the activity's lifecycle ends.
        lifecycleScope.launch { update.observePollingResult().collect { update.handlePollingResult(it) } }
    }

    /**
     * RESULT_OK is set only for RESULT_SUCCESSFUL; both paths carry the code and message in the
     * SDK's extras.
     */
    private fun finishWith(code: Int, message: String) {
        val result = Intent().putExtra(SumUpAPI.RESULT_CODE, code).putExtra(SumUpAPI.MESSAGE, message)
        setResult(if (code == SumUpAPI.RESULT_SUCCESSFUL) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so USB failure events reach this page only
        // while it is started.
        SumUpState.graph().eventBusWrapper.register(this)
    }

    override fun onStop() {
        SumUpState.graph().eventBusWrapper.unregister(this)
        super.onStop()
    }

    /**
     * A failed USB discovery shows the screen for its reason (a denied permission was the user's answer
     * and shows none). Its retry connects a Solo that is on the cable now the plug-and-play way, or else
     * runs the discovery again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsbConnectionFailed(event: UsbConnectionFailedEvent) {
        // PERMISSION_DENIED returns before any listener or fragment is set.
        val screen = when (event.reason) {
            UsbConnectionFailedEvent.Reason.NO_USB_DEVICE -> NoUsbCablePluggedFragment()
            UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE -> NoSoloUsbDeviceFragment()
            UsbConnectionFailedEvent.Reason.PERMISSION_DENIED -> return
        }
        // Re-registered on each failure; the listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(PinPlusGenericConnectFragment.REQUEST_RETRY, this) { _, _ ->
            val graph = SumUpState.graph()
            // The first attached USB device that the plug-and-play helper recognises as a Solo, if
            // any.
            val solo = getSystemService(UsbManager::class.java).deviceList.values.firstOrNull(graph.usbPlugAndPlay::isSolo)
            if (solo != null) graph.usbPlugAndPlay.startSoloUsbConnection(solo) else graph.usbDiscoveryController.discover()
        }
        supportFragmentManager.beginTransaction().replace(R.id.usbConnectContainer, screen).commit()
    }

    /**
     * A missing extra, or one that is not a ConnectionMode, falls back to BLUETOOTH_SMART.
     */
    val connectionMode: ConnectionMode
        get() = intent.getSerializableExtra(EXTRA_CONNECTION_MODE) as? ConnectionMode ?: ConnectionMode.BLUETOOTH_SMART

    companion object {
        const val EXTRA_CONNECTION_MODE = "connection_mode"
        const val EXTRA_CALLER = "caller"
        const val EXTRA_FROM_CHECKOUT = "from_checkout"

        /**
         * The connection mode is stored as a Serializable and read back by connectionMode.
         */
        @JvmStatic
        fun getIntent(context: Context, connectionMode: ConnectionMode, caller: String, isCalledFromCheckout: Boolean): Intent =
            Intent(context, CardReaderSetupActivity::class.java)
                .putExtra(EXTRA_CONNECTION_MODE, connectionMode)
                .putExtra(EXTRA_CALLER, caller)
                .putExtra(EXTRA_FROM_CHECKOUT, isCalledFromCheckout)
    }
}
