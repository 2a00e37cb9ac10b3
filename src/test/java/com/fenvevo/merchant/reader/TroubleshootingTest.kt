/*
 * Exercises reader troubleshooting after Bluetooth could not reach a reader, first through its
 * view models and use cases directly and then through the troubleshooting and card reader setup
 * screens. The view model tests build their collaborators by hand and read LiveData through now(),
 * which first runs everything queued on the main looper. The screen tests start the SDK state,
 * launch activities with Robolectric and drive them with clicks and Bluetooth state broadcasts.
 * They check titles, descriptions, reset options and whether the adapter is enabled. The reset
 * flow under test is: choose a reset option, see Bluetooth go off and come back on, and find the
 * option marked as done.
 */
package com.fenvevo.merchant.reader

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import com.fenvevo.base.TestConfig
import com.fenvevo.core.ui.state.ViewState
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsViewModel
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureViewModel
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionViewModel
import com.fenvevo.merchant.reader.troubleshooting.ui.TroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.sdk.api.SumUpState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Troubleshooting a reader that Bluetooth could not reach. */
@RunWith(RobolectricTestRunner::class)
class TroubleshootingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The reader under troubleshooting in most tests; readers of type SOLO_UL are used where no
     * reset instructions or setup steps exist.
     */
    private val solo = TroubleshootedReader(Reader.Type.SOLO, "SOLO-0042")

    /**
     * Idles the main looper before reading, so values posted to the LiveData are in place; without
     * it the read could return the value from before the last action.
     */
    private fun <T> LiveData<T>.now(): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun bluetoothResetOnThePhoneThenReaderInstructions() {
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Bluetooth starts off, so the later isEnabled check can pass only if the view model
        // switched it on.
        shadowOf(adapter).setEnabled(false)
        // From READER_NOT_FOUND, the next step is the choice of a Bluetooth reset.
        assertEquals(TroubleshootingStep.BT_RESET_OPTION, GetNextTroubleshootingStepUseCase()(TroubleshootingStep.READER_NOT_FOUND))

        val options = BtResetOptionViewModel(GetBtResetOptionUiModelUseCase(), BluetoothHelper(app))
        options.init(solo, isTablet = false)
        // The phone option comes first with its flag false, and the reader's own reset follows it.
        assertEquals(listOf(BtResetOption.Phone(false), BtResetOption.Solo), options.uiState.now()!!.btResetOptionUiModel.resetOptions)

        options.onBtResetOptionClicked(BtResetOption.Phone(false))
        // Choosing the phone option holds the reset in Loading until Bluetooth has gone off and
        // come back.
        assertTrue(options.resetBluetoothOnDeviceState.now() is ViewState.Loading)
        // Reporting Bluetooth as off makes the view model switch the adapter on again.
        options.onBluetoothAdapterStateOff()
        assertTrue(adapter.isEnabled)
        options.onBluetoothAdapterStateOn(solo, isTablet = false)
        assertTrue(options.resetBluetoothOnDeviceState.now() is ViewState.Success)
        // Once the adapter reports on, the phone option's flag is true and the order of the
        // options is unchanged.
        assertEquals(listOf(BtResetOption.Phone(true), BtResetOption.Solo), options.uiState.now()!!.btResetOptionUiModel.resetOptions)

        // The country DE decides the support page, whose address carries a "de" path segment.
        val identity = IdentityModel().apply { businessCountryCode = "DE" }
        val instructions = BluetoothResetInstructionsViewModel(
            GetBluetoothResetInstructionsUiModelUseCase(), GetReaderMarketingNameUseCase(identity), GetBaseSupportUrlByCountryUseCase(app, identity),
        )
        instructions.init(solo)
        val state = (instructions.uiState.now() as ViewState.Success).data!!
        assertEquals("Solo", state.readerMarketingName)
        // Type SOLO has two reset instructions.
        assertEquals(2, state.bluetoothResetInstructionsUiModel.instructions.size)
        instructions.onSupportClicked()
        // The support event's content is the support page for the country set above.
        assertTrue(instructions.openSupportPageEvent.now()!!.getContentIfNotHandled()!!.startsWith("https://help.invalid/articles/de/"))
    }

    @Test
    fun theBluetoothFailureSupportPageIsTheOneForTheApp() {
        val identity = IdentityModel().apply { businessCountryCode = "DE" }
        // A local helper: it builds a fresh view model for each config, clicks support once and
        // returns the address the view model asks to open.
        fun supportPage(config: TestConfig) = BtConnectionFailureViewModel(
            config, GetReaderMarketingNameUseCase(identity), GetMobileDeviceTypeUseCase(), GetBaseSupportUrlByCountryUseCase(app, identity),
        ).apply { onSupportClicked() }.openSupportPageEvent.now()!!.getContentIfNotHandled()!!
        // The register's application id and the default test config lead to different support
        // articles, which are told apart by their last path segment.
        assertTrue(supportPage(TestConfig(applicationId = "com.evledor.register")).endsWith("/2Zhi4G9QqmfnsJ25U8GftR"))
        assertTrue(supportPage(TestConfig()).endsWith("/18RWV1d8rq6lcSverfe0CQ"))
    }

    @Test
    fun readersWithoutResetInstructionsGetAnErrorAndAFailedToggleEndsTheReset() {
        val instructions = BluetoothResetInstructionsViewModel(
            GetBluetoothResetInstructionsUiModelUseCase(), GetReaderMarketingNameUseCase(IdentityModel()), GetBaseSupportUrlByCountryUseCase(app, IdentityModel()),
        )
        // SOLO_UL has no reset instructions, so the instructions state is an error rather than a
        // success.
        instructions.init(TroubleshootedReader(Reader.Type.SOLO_UL))
        assertTrue(instructions.uiState.now() is ViewState.Error)

        val options = BtResetOptionViewModel(GetBtResetOptionUiModelUseCase(), BluetoothHelper(app))
        // No init call is made; the tablet option is clicked directly.
        options.onBtResetOptionClicked(BtResetOption.Tablet(false))
        // A failed toggle ends the reset in Error and leaves the tablet option not done.
        options.onToggleBluetoothResult(false, solo, isTablet = true)
        assertTrue(options.resetBluetoothOnDeviceState.now() is ViewState.Error)
        // The tablet option still leads the list with its flag false.
        assertEquals(BtResetOption.Tablet(false), options.uiState.now()!!.btResetOptionUiModel.resetOptions.first())
    }

    @Test
    fun theScreenForABluetoothFailureShowsItAndResetsThePhonesBluetooth() {
        // The SDK state is started before the activity is built.
        SumUpState.init(app)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // No step is passed, and the screen opens on the Bluetooth connection failure title.
        val screen = Robolectric.buildActivity(TroubleshootingActivity::class.java, TroubleshootingActivity.getIntent(app, solo, false)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.sumup_bt_connection_failure_title), screen.requireViewById<TextView>(R.id.tvTroubleshootingTitle).text.toString())
        val options = screen.requireViewById<RecyclerView>(R.id.rvResetOptions)
        // RecyclerView creates its item views only during a layout pass, so it is measured and
        // laid out by hand before its children are read.
        options.measure(0, 0); options.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Reset Bluetooth on this phone", "Reset Bluetooth on your Solo"), (0 until options.childCount).map { options.getChildAt(it).requireViewById<TextView>(R.id.tvTitle).text.toString() })

        // Clicking the phone row turns the adapter off first.
        options.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adapter.isEnabled)
        // The broadcast plays the system reporting Bluetooth off, and the screen then turns it
        // back on.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adapter.isEnabled)
    }

    @Test
    fun theCardReaderPageTroubleshootsASavedUnconnectedReaderFromReaderNotFound() {
        SumUpState.init(app)
        // A token and a saved but unconnected reader are what the setup page finds here.
        SumUpState.graph().identityModel.accessToken = "token"
        app.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE).edit()
            .putString("reader_type", "SOLO").putString("reader_serial_number", "SOLO-0042").apply()
        val page = Robolectric.buildActivity(
            CardReaderSetupActivity::class.java, CardReaderSetupActivity.getIntent(app, ConnectionMode.BLUETOOTH_SMART, "profile", false),
        ).setup().get()
        val troubleshoot = page.requireViewById<Button>(R.id.btnTroubleshoot)
        // With a saved reader that is not connected, the troubleshoot button is visible.
        assertEquals(View.VISIBLE, troubleshoot.visibility)
        troubleshoot.performClick()
        val started = shadowOf(page).nextStartedActivity
        // The started intent carries the step as its enum name.
        assertEquals(TroubleshootingStep.READER_NOT_FOUND.name, started.getStringExtra(TroubleshootingActivity.EXTRA_STEP))

        // The intent the page started is launched unchanged, so the screen opens on
        // READER_NOT_FOUND.
        val screen = Robolectric.buildActivity(TroubleshootingActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = screen.requireViewById<TextView>(id).text.toString()
        assertEquals(app.getString(R.string.sumup_card_reader_error_dialog_header), text(R.id.tvTroubleshootingTitle))
        assertEquals(app.getString(R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_generic), text(R.id.tvTroubleshootingDescription))
        // How-to swaps the title and description in place for numbered instructions.
        screen.requireViewById<Button>(R.id.btnTroubleshootingHowTo).performClick()
        assertEquals(app.getString(R.string.sumup_troubleshooting_how_to_turn_on_bluetooth), text(R.id.tvTroubleshootingTitle))
        assertTrue(text(R.id.tvTroubleshootingDescription).startsWith("1. Turn the reader on"))

        // Next moves from READER_NOT_FOUND to the Bluetooth reset step, which lists two reset
        // options.
        screen.requireViewById<Button>(R.id.btnTroubleshootingNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.sumup_turn_bluetooth_off_on), text(R.id.tvTroubleshootingTitle))
        val options = screen.requireViewById<RecyclerView>(R.id.rvResetOptions)
        options.measure(0, 0); options.layout(0, 0, 1000, 2000)
        assertEquals(2, options.childCount)
    }

    @Test
    fun aReaderWithoutBluetoothSetupStepsIsOfferedNone() {
        SumUpState.init(app)
        // SOLO_UL opened directly on READER_NOT_FOUND falls to the default case: a generic title,
        // a scan button and no how-to.
        val intent = TroubleshootingActivity.getIntent(app, TroubleshootedReader(Reader.Type.SOLO_UL), false, TroubleshootingStep.READER_NOT_FOUND)
        val screen = Robolectric.buildActivity(TroubleshootingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.sumup_troubleshooting_reader_not_found_default_case_title), screen.requireViewById<TextView>(R.id.tvTroubleshootingTitle).text.toString())
        assertEquals(app.getString(R.string.sumup_btn_scan), screen.requireViewById<Button>(R.id.btnTroubleshootingNext).text.toString())
        assertEquals(View.GONE, screen.requireViewById<Button>(R.id.btnTroubleshootingHowTo).visibility)
    }
}
