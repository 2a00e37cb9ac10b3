/*
 * Runs the Bluetooth reset troubleshooting screen, where each state is a UI model rebuilt by the
 * use case from the reader type, the tablet flag and whether the device's Bluetooth was reset.
 * Picking the phone or tablet option posts Loading and marks a reset in progress. An adapter-on
 * callback then rebuilds the model with the flag true and posts Success, while a failed toggle
 * rebuilds it with false and posts Error; both clear the in-progress flag. Reader options fire a
 * one-shot navigation event instead.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.core.ui.state.Event
import com.fenvevo.core.ui.state.SingleLiveEvent
import com.fenvevo.core.ui.state.ViewState
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import javax.inject.Inject

class BtResetOptionViewModel @Inject constructor(
    private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
    private val bluetoothHelper: BluetoothHelper,
) : ViewModel() {

    /**
     * Cleared only by the adapter-on or failed-toggle callbacks, so repeated taps during a reset
     * post Loading only once.
     */
    private var isResetInProgress: Boolean = false

    private val _uiState = MutableLiveData<BtResetOptionUiState>()

    val uiState: LiveData<BtResetOptionUiState> = _uiState

    private val _resetBluetoothOnDeviceState = MutableLiveData<ViewState<Unit>>()

    val resetBluetoothOnDeviceState: LiveData<ViewState<Unit>> = _resetBluetoothOnDeviceState

    private val _navigateToReaderResetInstruction = SingleLiveEvent<Event<Unit>?>()

    val navigateToReaderResetInstruction: LiveData<Event<Unit>?> = _navigateToReaderResetInstruction

    fun init(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean,
    ) {
        // Carries the reset flag over from the current state so that re-initialising keeps it; it
        // is false on the first call, when no state exists yet.
        val hasBluetoothOnDeviceBeenReset = _uiState.value?.btResetOptionUiModel?.hasBluetoothOnDeviceBeenReset ?: false
        _uiState.postValue(
            BtResetOptionUiState(
                getBtResetOptionUiModelUseCase(
                    troubleshootedReader.readerType,
                    isTablet,
                    hasBluetoothOnDeviceBeenReset,
                ),
            ),
        )
    }

    fun onBluetoothAdapterStateOff() {
        bluetoothHelper.enableBluetooth()
    }

    fun onBluetoothAdapterStateOn(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean,
    ) {
        // Reaching the on state counts as a completed reset, so the model is rebuilt with the flag
        // forced to true.
        val uiModel = getBtResetOptionUiModelUseCase(
            readerType = troubleshootedReader.readerType,
            isTablet = isTablet,
            hasBluetoothOnDeviceBeenReset = true,
        )
        _uiState.postValue(BtResetOptionUiState(uiModel))
        isResetInProgress = false
        _resetBluetoothOnDeviceState.postValue(ViewState.Success(Unit))
    }

    fun onBtResetOptionClicked(btResetOption: BtResetOption) {
        // Phone and Tablet are matched by type and the reader options by equality; any other
        // option is ignored.
        if (btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet) {
            if (!isResetInProgress) {
                isResetInProgress = true
                _resetBluetoothOnDeviceState.postValue(ViewState.Loading(Unit))
            }
        } else if (btResetOption == BtResetOption.Air || btResetOption == BtResetOption.Solo ||
            btResetOption == BtResetOption.ThreeG
        ) {
            // The posted value is null, so the event carries no payload.
            _navigateToReaderResetInstruction.postValue(null)
        }
    }

    fun onToggleBluetoothResult(
        isSuccessful: Boolean,
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean,
    ) {
        // A successful toggle changes nothing here, because completion is signalled by the
        // adapter-state callbacks.
        if (!isSuccessful) {
            val uiModel = getBtResetOptionUiModelUseCase(
                readerType = troubleshootedReader.readerType,
                isTablet = isTablet,
                hasBluetoothOnDeviceBeenReset = false,
            )
            _uiState.postValue(BtResetOptionUiState(uiModel))
            isResetInProgress = false
            _resetBluetoothOnDeviceState.postValue(
                ViewState.Error(
                    "Error toggling bluetooth",
                    Unit,
                )
            )
        }
    }

    class Factory(
        private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase,
        private val bluetoothHelper: BluetoothHelper,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory returns a BtResetOptionViewModel whatever
         * modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BtResetOptionViewModel(
                getBtResetOptionUiModelUseCase,
                bluetoothHelper
            ) as T
        }
    }
}
