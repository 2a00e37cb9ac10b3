/*
 * Hosts every troubleshooting step on one layout and swaps its image, title, description and
 * buttons rather than opening new screens. onCreate builds four view models from the SDK graph.
 * failure supplies the connection-failure text and support link, and resetOptions supplies the
 * reset-option list and the on-device Bluetooth reset. instructions supplies the reader's reset
 * steps, and setupInstructions supplies its Bluetooth setup steps. The local show function
 * switches the step and asks the matching view models to load; their LiveData observers then fill
 * the views and check the current step, so an emission for another step is dropped. A broadcast
 * receiver feeds Bluetooth adapter changes into resetOptions, and the step and instruction flag
 * survive recreation through the saved state.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.core.ui.state.ViewState
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.reader.sdk.api.SumUpState

/**
 * The troubleshooting flow for [EXTRA_READER], from the step [EXTRA_STEP] (Bluetooth failure by
 * default); Next moves on as GetNextTroubleshootingStepUseCase says. Reader not found: what to check,
 * with the reader's Bluetooth setup steps where it has them. Reader selection: the reader being
 * troubleshot. Reset options / Bluetooth failure: where Bluetooth can be reset (this device is
 * switched off and on here; a reader option shows that reader's reset steps). Each has a link to
 * the support page.
 */
class TroubleshootingActivity : ComponentActivity() {
    /**
     * Read from EXTRA_READER in onCreate; the non-null assertion there throws if the activity is
     * started without it.
     */
    private lateinit var reader: TroubleshootedReader
    /**
     * Passed on to the failure and reset-option view models and to the adapter-state callback.
     */
    private var isTablet = false
    private lateinit var bluetoothHelper: BluetoothHelper
    /**
     * A field because the broadcast receiver calls it; the receiver is registered only after this
     * is assigned in onCreate.
     */
    private lateinit var resetOptions: BtResetOptionViewModel
    /**
     * Observers compare against this to decide whether their emission still applies, and
     * onSaveInstanceState stores its name.
     */
    private var step = TroubleshootingStep.BT_CONNECTION_FAILURE
    /**
     * True while the reader's reset steps replace the option list; only then does the instructions
     * observer draw, and every show call clears it.
     */
    private var resetInstructionsShown = false

    /**
     * STATE_OFF and STATE_ON drive the off-then-on reset of this device's Bluetooth; transitional
     * states and the ERROR default match no branch and are ignored.
     */
    private val adapterStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> resetOptions.onBluetoothAdapterStateOff()
                BluetoothAdapter.STATE_ON -> resetOptions.onBluetoothAdapterStateOn(reader, isTablet)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sumup_activity_troubleshooting)
        // The typed getParcelableExtra overload needs API 33, so the deprecated untyped one is
        // used.
        @Suppress("DEPRECATION")
        reader = intent.getParcelableExtra(EXTRA_READER)!!
        isTablet = intent.getBooleanExtra(EXTRA_IS_TABLET, false)
        // marketingName and supportUrl are built once and shared by several view models.
        val graph = SumUpState.graph()
        val marketingName = GetReaderMarketingNameUseCase(graph.identityModel)
        val supportUrl = GetBaseSupportUrlByCountryUseCase(this, graph.identityModel)
        bluetoothHelper = BluetoothHelper(this)
        // ViewModelProvider hands back the existing instances after recreation, which is why show
        // is then called with fresh = false and no reload happens.
        val failure = ViewModelProvider(
            this,
            BtConnectionFailureViewModel.Factory(graph.configProvider, marketingName, GetMobileDeviceTypeUseCase(), supportUrl),
        )[BtConnectionFailureViewModel::class.java]
        resetOptions = ViewModelProvider(
            this,
            BtResetOptionViewModel.Factory(GetBtResetOptionUiModelUseCase(), bluetoothHelper),
        )[BtResetOptionViewModel::class.java]
        val instructions = ViewModelProvider(
            this,
            BluetoothResetInstructionsViewModel.Factory(GetBluetoothResetInstructionsUiModelUseCase(), marketingName, supportUrl),
        )[BluetoothResetInstructionsViewModel::class.java]
        val setupInstructions = ViewModelProvider(
            this,
            BluetoothSetupInstructionsViewModel.Factory(GetBluetoothSetupInstructionsUiModelUseCase(), supportUrl),
        )[BluetoothSetupInstructionsViewModel::class.java]

        val image = requireViewById<ImageView>(R.id.ivTroubleshootingReader)
        val title = requireViewById<TextView>(R.id.tvTroubleshootingTitle)
        val description = requireViewById<TextView>(R.id.tvTroubleshootingDescription)
        val options = requireViewById<RecyclerView>(R.id.rvResetOptions)
        options.layoutManager = LinearLayoutManager(this)
        // Mutable so the single support button targets whichever view model owns the content on
        // screen; show resets it to failure, and the instruction screens repoint it.
        var onSupport: () -> Unit = failure::onSupportClicked
        requireViewById<Button>(R.id.btnTroubleshootingSupport).setOnClickListener { onSupport() }
        val howToTurnOnBluetooth = requireViewById<Button>(R.id.btnTroubleshootingHowTo)
        val next = requireViewById<Button>(R.id.btnTroubleshootingNext)

        // Each instruction becomes "n. title", plus its description on a new line when present,
        // and the results are joined by newlines; two steps, the first with a description, give
        // "1. A\nA'\n2. B".
        fun showInstructions(imageRes: Int, titleRes: Int, steps: List<Instruction>) {
            options.visibility = View.GONE
            howToTurnOnBluetooth.visibility = View.GONE
            image.setImageResource(imageRes)
            title.setText(titleRes)
            description.text = steps.mapIndexed { i, instruction ->
                "${i + 1}. " + getString(instruction.title) + (instruction.description?.let { "\n" + getString(it) } ?: "")
            }.joinToString("\n")
        }

        // fresh: the step is entered now (not restored), so its view models load it.
        fun show(shown: TroubleshootingStep, fresh: Boolean) {
            step = shown
            // Any instruction overlay is dropped whenever a step is shown.
            resetInstructionsShown = false
            onSupport = failure::onSupportClicked
            // Only the two reset-related steps show the option list.
            val withOptions = shown == TroubleshootingStep.BT_RESET_OPTION || shown == TroubleshootingStep.BT_CONNECTION_FAILURE
            options.visibility = if (withOptions) View.VISIBLE else View.GONE
            howToTurnOnBluetooth.visibility = View.GONE
            next.setText(R.string.sumup_troubleshooting_next)
            when (shown) {
                TroubleshootingStep.READER_NOT_FOUND -> {
                    // Always built with CARD_READER_PAGE as caller, whatever started the activity.
                    val model = GetReaderNotFoundUiModelUseCase()(reader, TroubleshootingCaller.CARD_READER_PAGE)
                    // Both variants carry an image, title and description, which are taken into
                    // one triple so the views are set once.
                    val (imageRes, titleRes, descriptionRes) = when (model) {
                        is ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber -> Triple(model.readerImageRes, model.titleRes, model.descriptionRes)
                        is ReaderNotFoundUiModel.ReaderWithKnownSerialNumber -> Triple(model.readerImageRes, model.titleRes, model.descriptionRes)
                    }
                    image.setImageResource(imageRes)
                    title.setText(titleRes)
                    description.setText(descriptionRes)
                    // Only the unknown-serial variant relabels Next; the other fields of either
                    // variant are not used here.
                    if (model is ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber) next.setText(model.primaryCtaTextRes)
                    // Loading makes setupInstructions emit, and its observer then decides whether
                    // the how-to button shows.
                    if (fresh) setupInstructions.init(reader)
                }
                TroubleshootingStep.READER_SELECTION -> {
                    image.setImageResource(GetReaderSelectionIconUseCase()(reader.readerType))
                    title.text = marketingName(reader.readerType)
                    description.text = ""
                }
                // When the step is restored, the view model still holds its state and LiveData
                // redelivers it to the observers.
                TroubleshootingStep.BT_RESET_OPTION -> if (fresh) resetOptions.init(reader, isTablet)
                // The failure step needs both the failure text and the reset-option list.
                TroubleshootingStep.BT_CONNECTION_FAILURE -> if (fresh) {
                    failure.init(reader, isTablet)
                    resetOptions.init(reader, isTablet)
                }
            }
        }
        // Next asks GetNextTroubleshootingStepUseCase for the step after the current one and
        // always loads it fresh.
        next.setOnClickListener { show(GetNextTroubleshootingStepUseCase()(step), fresh = true) }
        howToTurnOnBluetooth.setOnClickListener {
            // Does nothing until the setup steps have loaded successfully.
            val model = (setupInstructions.uiState.value as? ViewState.Success)?.data?.bluetoothSetupInstructionsUiModel
                ?: return@setOnClickListener
            showInstructions(model.readerImageRes, model.titleRes, model.instructions)
            onSupport = setupInstructions::onSupportClicked
        }

        // The description is formatted with the localized device type and the reader's marketing
        // name.
        failure.uiState.observe(this) { state ->
            val model = state?.btConnectionFailureUiModel ?: return@observe
            if (step != TroubleshootingStep.BT_CONNECTION_FAILURE) return@observe
            image.setImageResource(model.readerImageRes)
            title.setText(model.titleRes)
            description.text = getString(model.descriptionRes, getString(state.deviceType), state.readerMarketingName)
        }
        // The adapter is rebuilt on every emission, so the list follows the latest options and
        // whether this device's Bluetooth has been reset; show alone controls the list's
        // visibility.
        resetOptions.uiState.observe(this) { state ->
            val model = state.btResetOptionUiModel
            options.adapter = BtResetOptionAdapter(marketingName, reader.readerType, model.hasBluetoothOnDeviceBeenReset) {
                resetOptions.onBtResetOptionClicked(it)
            }.apply { submitList(model.resetOptions) }
            // The header comes from this model only on the reset-option step; on the failure step
            // the failure observer owns it.
            if (step == TroubleshootingStep.BT_RESET_OPTION) {
                image.setImageResource(GetReaderSelectionIconUseCase()(reader.readerType))
                title.setText(model.titleRes)
                description.setText(model.descriptionRes)
            }
        }
        // Only the Loading state triggers the switch-off; the other states are ignored here.
        resetOptions.resetBluetoothOnDeviceState.observe(this) { state ->
            // The reset starts by switching Bluetooth off; the adapter-state broadcasts finish it.
            if (state is ViewState.Loading) resetOptions.onToggleBluetoothResult(bluetoothHelper.disableBluetooth(), reader, isTablet)
        }
        resetOptions.navigateToReaderResetInstruction.observe(this) {
            // Set before init so the instructions observer accepts the emission that init
            // triggers.
            resetInstructionsShown = true
            instructions.init(reader)
        }
        instructions.uiState.observe(this) { state ->
            if (!resetInstructionsShown) return@observe
            // Without the flag, as after a step change, an emission is ignored so it cannot cover
            // the current step.
            val model = (state as? ViewState.Success)?.data?.bluetoothResetInstructionsUiModel ?: return@observe
            showInstructions(model.readerImageRes, model.titleRes, model.instructions)
            onSupport = instructions::onSupportClicked
        }
        // The reader's setup steps are offered on the reader-not-found step when it has them.
        setupInstructions.uiState.observe(this) { state ->
            val offered = step == TroubleshootingStep.READER_NOT_FOUND && state is ViewState.Success
            howToTurnOnBluetooth.visibility = if (offered) View.VISIBLE else View.GONE
        }
        // getContentIfNotHandled consumes each event once, so an event redelivered after
        // recreation does not open the page again.
        failure.openSupportPageEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::openPage) }
        instructions.openSupportPageEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::openPage) }
        setupInstructions.openSupportPageEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::openPage) }

        // Registered only after the views and view models exist, since onReceive uses resetOptions
        // and reader; onDestroy unregisters it.
        registerReceiver(adapterStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // A restored step wins over the extra, and no step at all falls back to
        // BT_CONNECTION_FAILURE; a name that is not a TroubleshootingStep makes valueOf throw
        // IllegalArgumentException.
        val startStep = savedInstanceState?.getString(EXTRA_STEP) ?: intent.getStringExtra(EXTRA_STEP)
        show(startStep?.let(TroubleshootingStep::valueOf) ?: TroubleshootingStep.BT_CONNECTION_FAILURE, fresh = savedInstanceState == null)
        // Restored after show, because show clears the flag.
        resetInstructionsShown = savedInstanceState?.getBoolean(STATE_RESET_INSTRUCTIONS_SHOWN) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key as the intent extra; onCreate reads the saved bundle first.
        outState.putString(EXTRA_STEP, step.name)
        outState.putBoolean(STATE_RESET_INSTRUCTIONS_SHOWN, resetInstructionsShown)
    }

    override fun onDestroy() {
        unregisterReceiver(adapterStateReceiver)
        super.onDestroy()
    }

    /**
     * If no app handles ACTION_VIEW for the URL, startActivity throws ActivityNotFoundException.
     */
    private fun openPage(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        const val EXTRA_READER = "troubleshooted_reader"
        const val EXTRA_IS_TABLET = "is_tablet"
        const val EXTRA_STEP = "troubleshooting_step"
        private const val STATE_RESET_INSTRUCTIONS_SHOWN = "reset_instructions_shown"

        // JvmOverloads gives Java callers an overload without step that starts on the
        // connection-failure step; the step travels as its enum name.
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            reader: TroubleshootedReader,
            isTablet: Boolean,
            step: TroubleshootingStep = TroubleshootingStep.BT_CONNECTION_FAILURE,
        ): Intent =
            Intent(context, TroubleshootingActivity::class.java)
                .putExtra(EXTRA_READER, reader)
                .putExtra(EXTRA_IS_TABLET, isTablet)
                .putExtra(EXTRA_STEP, step.name)
    }
}
