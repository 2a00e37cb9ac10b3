package com.fenvevo.merchant.reader.troubleshooting.ui

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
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
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.reader.sdk.api.SumUpState

/**
 * The Bluetooth-failure flow for [EXTRA_READER]: what failed, where Bluetooth can be reset (this
 * device is switched off and on here; a reader option shows that reader's reset steps) and a link
 * to the support page.
 */
class TroubleshootingActivity : ComponentActivity() {
    private lateinit var reader: TroubleshootedReader
    private var isTablet = false
    private lateinit var bluetoothHelper: BluetoothHelper
    private lateinit var resetOptions: BtResetOptionViewModel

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
        @Suppress("DEPRECATION")
        reader = intent.getParcelableExtra(EXTRA_READER)!!
        isTablet = intent.getBooleanExtra(EXTRA_IS_TABLET, false)
        val graph = SumUpState.graph()
        val marketingName = GetReaderMarketingNameUseCase(graph.identityModel)
        val supportUrl = GetBaseSupportUrlByCountryUseCase(this, graph.identityModel)
        bluetoothHelper = BluetoothHelper(this)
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

        val image = requireViewById<ImageView>(R.id.ivTroubleshootingReader)
        val title = requireViewById<TextView>(R.id.tvTroubleshootingTitle)
        val description = requireViewById<TextView>(R.id.tvTroubleshootingDescription)
        val options = requireViewById<RecyclerView>(R.id.rvResetOptions)
        options.layoutManager = LinearLayoutManager(this)
        var onSupport: () -> Unit = failure::onSupportClicked
        requireViewById<Button>(R.id.btnTroubleshootingSupport).setOnClickListener { onSupport() }

        failure.uiState.observe(this) { state ->
            val model = state?.btConnectionFailureUiModel ?: return@observe
            image.setImageResource(model.readerImageRes)
            title.setText(model.titleRes)
            description.text = getString(model.descriptionRes, getString(state.deviceType), state.readerMarketingName)
        }
        resetOptions.uiState.observe(this) { state ->
            val model = state.btResetOptionUiModel
            options.adapter = BtResetOptionAdapter(marketingName, reader.readerType, model.hasBluetoothOnDeviceBeenReset) {
                resetOptions.onBtResetOptionClicked(it)
            }.apply { submitList(model.resetOptions) }
        }
        resetOptions.resetBluetoothOnDeviceState.observe(this) { state ->
            // The reset starts by switching Bluetooth off; the adapter-state broadcasts finish it.
            if (state is ViewState.Loading) resetOptions.onToggleBluetoothResult(bluetoothHelper.disableBluetooth(), reader, isTablet)
        }
        resetOptions.navigateToReaderResetInstruction.observe(this) { instructions.init(reader) }
        instructions.uiState.observe(this) { state ->
            val model = (state as? ViewState.Success)?.data?.bluetoothResetInstructionsUiModel ?: return@observe
            options.visibility = android.view.View.GONE
            image.setImageResource(model.readerImageRes)
            title.setText(model.titleRes)
            description.text = model.instructions.mapIndexed { i, step ->
                "${i + 1}. " + getString(step.title) + (step.description?.let { "\n" + getString(it) } ?: "")
            }.joinToString("\n")
            onSupport = instructions::onSupportClicked
        }
        failure.openSupportPageEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::openPage) }
        instructions.openSupportPageEvent.observe(this) { event -> event.getContentIfNotHandled()?.let(::openPage) }

        registerReceiver(adapterStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        if (savedInstanceState == null) {
            failure.init(reader, isTablet)
            resetOptions.init(reader, isTablet)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(adapterStateReceiver)
        super.onDestroy()
    }

    private fun openPage(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        const val EXTRA_READER = "troubleshooted_reader"
        const val EXTRA_IS_TABLET = "is_tablet"

        @JvmStatic
        fun getIntent(context: Context, reader: TroubleshootedReader, isTablet: Boolean): Intent =
            Intent(context, TroubleshootingActivity::class.java)
                .putExtra(EXTRA_READER, reader)
                .putExtra(EXTRA_IS_TABLET, isTablet)
    }
}
