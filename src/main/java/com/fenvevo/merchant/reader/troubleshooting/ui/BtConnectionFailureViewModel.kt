/*
 * Builds the screen state for a reader that failed to connect over Bluetooth, and builds the
 * support-page link for that screen. The screen calls init with the troubleshooted reader and a
 * tablet flag. getUIState picks the reader image and the fixed title and description, and asks the
 * use cases for the device type and the marketing name. The result is posted to uiState.
 * onSupportClicked joins the country's base support URL with one of two fixed path suffixes and
 * posts the result, wrapped in Event, on openSupportPageEvent. Factory builds the ViewModel from
 * the same four dependencies as the injected constructor.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.ui.state.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class BtConnectionFailureViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
) : ViewModel() {

    /**
     * Stays null until init runs; init always posts a non-null state.
     */
    private val _uiState = MutableLiveData<BtConnectionFailureUiState?>()
    val uiState: LiveData<BtConnectionFailureUiState?> = _uiState

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    /**
     * Uses postValue, so this may be called off the main thread, and observers get the state later
     * on the main thread; calling init again replaces the state.
     */
    fun init(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean
    ) {
        _uiState.postValue(
            getUIState(
                troubleshootedReader = troubleshootedReader,
                isTablet = isTablet
            )
        )
    }

    private fun getUIState(
        troubleshootedReader: TroubleshootedReader,
        isTablet: Boolean
    ): BtConnectionFailureUiState {
        // The when has no else branch, so it must cover every Reader.Type, and a new reader type
        // needs a case here before the code compiles; PIN_PLUS, PIN_PLUS_LITE, AIR_LITE,
        // PIN_PLUS_CLESS and SOLO_UL share one image.
        val imageDrawable = when (troubleshootedReader.readerType) {
            Reader.Type.SOLO ->
                R.drawable.sumup_troubleshooting_not_found_solo

            Reader.Type.THREE_G ->
                R.drawable.sumup_troubleshooting_not_found_three_g

            Reader.Type.AIR ->
                R.drawable.sumup_troubleshooting_not_found_air

            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL ->
                R.drawable.sumup_troubleshooting_not_found_solo_lite
        }
        // Title and description are the same for every reader; only the image depends on the
        // reader type.
        val btnConnectionFailureUiModel =
            BtConnectionFailureUiModel(
                titleRes = R.string.sumup_bt_connection_failure_title,
                descriptionRes = R.string.sumup_bt_connection_failure_description,
                readerImageRes = imageDrawable
            )
        return BtConnectionFailureUiState(
            btConnectionFailureUiModel = btnConnectionFailureUiModel,
            deviceType = getMobileDeviceTypeUseCase.invoke(isTablet),
            readerMarketingName = getReaderMarketingNameUseCase.invoke(
                troubleshootedReader.readerType
            )
        )
    }

    fun onSupportClicked() {
        val baseUrl = getBaseSupportUrlByCountryUseCase.invoke()
        // Which of the two suffixes is used depends only on configProvider.isRegisterApp.
        val suffix = if (configProvider.isRegisterApp) {
            HOW_TO_CONNECT_READER_NFC_ONLY_ON_NO_BT_REGISTER_PAGE_SUFFIX
        } else {
            HOW_TO_CONNECT_READER_NFC_ONLY_ON_NO_BT_PAGE_SUFFIX
        }
        // Plain string concatenation; each suffix already starts with a slash, so the base URL is
        // expected without a trailing one.
        val supportUrl = baseUrl + suffix
        _openSupportPageEvent.postValue(Event(supportUrl))
    }

    companion object {
        private const val HOW_TO_CONNECT_READER_NFC_ONLY_ON_NO_BT_PAGE_SUFFIX =
            "/18RWV1d8rq6lcSverfe0CQ"
        private const val HOW_TO_CONNECT_READER_NFC_ONLY_ON_NO_BT_REGISTER_PAGE_SUFFIX =
            "/2Zhi4G9QqmfnsJ25U8GftR"
    }

    class Factory(
        private val configProvider: ConfigProvider,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns this ViewModel, so the unchecked cast holds only
         * when the caller asks for BtConnectionFailureViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BtConnectionFailureViewModel(
                configProvider,
                getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
        }
    }
}
