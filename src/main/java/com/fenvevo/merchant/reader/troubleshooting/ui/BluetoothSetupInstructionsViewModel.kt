/*
 * Shows Bluetooth setup instructions for a troubleshot card reader and opens a support page on
 * request. init asks a use case for the reader's instruction model and publishes Success or Error
 * through uiState. onSupportClicked builds a support URL and emits it through
 * openSupportPageEvent. Factory supplies both use cases when a ViewModelProvider creates this
 * ViewModel.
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
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import javax.inject.Inject

class BluetoothSetupInstructionsViewModel @Inject constructor(
    private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {
    private val _uiState: MutableLiveData<ViewState<BluetoothSetupInstructionsUiState?>> =
        MutableLiveData()
    val uiState: LiveData<ViewState<BluetoothSetupInstructionsUiState?>> = _uiState

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    /**
     * Nothing is published until this runs, so uiState stays empty until then.
     */
    fun init(troubleshootedReader: TroubleshootedReader) {
        val instructionsUiModel =
            getBluetoothSetupInstructionsUiModelUseCase.invoke(troubleshootedReader)
        // A null model means this reader type has no instructions, so Error with an empty message
        // and no payload is published instead of Success.
        if (instructionsUiModel == null) {
            Log.d("The Bluetooth on ${troubleshootedReader.readerType} cannot be turned off, instructions do not exist.")
            // postValue delivers on the main thread later; if several posts come before delivery,
            // observers see only the last.
            _uiState.postValue(ViewState.Error("", null))
            return
        }
        _uiState.postValue(
            ViewState.Success(
                BluetoothSetupInstructionsUiState(instructionsUiModel)
            )
        )
    }

    fun onSupportClicked() {
        // The URL is the country-specific base with the fixed suffix appended directly, so the
        // base must not end with a slash.
        val sumupSupportBaseKbUrl: String = getBaseSupportUrlByCountryUseCase.invoke()
        _openSupportPageEvent.postValue(
            Event(sumupSupportBaseKbUrl + BLUETOOTH_KNOWLEDGE_BASE_SUFFIX_URL)
        )
    }

    class Factory(
        private val getBluetoothSetupInstructionsUiModelUseCase:
        GetBluetoothSetupInstructionsUiModelUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; the result is always this ViewModel, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothSetupInstructionsViewModel(
                getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase,
            ) as T
        }
    }

    private companion object {
        private const val BLUETOOTH_KNOWLEDGE_BASE_SUFFIX_URL = "/352FZ2npYNpAVMzJLxFZnE-firmware-update"
    }
}
