/*
 * Turns a troubleshooted reader into screen state for Bluetooth reset instructions, and emits
 * support-page URLs as one-off events. The view must call init before uiState has a value. init
 * asks a use case for the instruction model and, on success, pairs it with the reader's marketing
 * name. onSupportClicked builds a URL from a country-based base address. Factory passes the same
 * three use cases to each new instance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.android.logging.Log
import com.fenvevo.core.ui.state.Event
import com.fenvevo.core.ui.state.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class BluetoothResetInstructionsViewModel @Inject constructor(
    private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    /**
     * Holds either Success or Error and stays empty until init posts; postValue lets init run off
     * the main thread.
     */
    private val _uiState = MutableLiveData<ViewState<BluetoothResetInstructionsUiState?>>()
    val uiState: LiveData<ViewState<BluetoothResetInstructionsUiState?>> = _uiState

    /**
     * The URL is wrapped in a new Event on each click rather than kept as plain state.
     */
    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    fun init(troubleshootedReader: TroubleshootedReader) {
        val bluetoothResetInstructions =
            getBluetoothResetInstructionsUiModelUseCase(troubleshootedReader)

        // A null model means this reader type has no reset instructions, so the error state is
        // posted and the method returns before the marketing name is looked up.
        if (bluetoothResetInstructions == null) {
            Log.d("The Bluetooth on ${troubleshootedReader.readerType} cannot be reset, instructions do not exist.")
            _uiState.postValue(ViewState.Error("", null))
            return
        }

        // The marketing name is fetched here from the reader type on each init call, not stored.
        _uiState.postValue(
            ViewState.Success(
                BluetoothResetInstructionsUiState(
                    bluetoothResetInstructions,
                    getReaderMarketingNameUseCase(troubleshootedReader.readerType)
                )
            )
        )
    }

    fun onSupportClicked() {
        val baseUrl = getBaseSupportUrlByCountryUseCase()
        // The fixed path is appended after a slash to whatever base the country use case returns.
        val supportUrl = "$baseUrl/352FZ2npYNpAVMzJLxFZnE-firmware-update"
        _openSupportPageEvent.postValue(Event(supportUrl))
    }

    class Factory(
        private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not read: each call builds a new view model from the three use cases and
         * casts it to T without a check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BluetoothResetInstructionsViewModel(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
    }
}
