/*
 * Decides whether a mobile-initiated payment may start, and records that answer in the status
 * repository on every call. A payment is allowed only when a crypto header is saved, the reader is
 * not in its born state, and the saved reader is supported. A Solo or a Solo Lite is supported
 * when its saved main software version reaches that model's minimum and the model's feature flag
 * is on.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.contracts.FeatureInitializationContract
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.usecase.MobileInitiatedPaymentStatusRepository
import com.fenvevo.merchant.reader.util.StringUtils
import javax.inject.Inject

class GetIsMobileInitiatedPaymentUseCase @Inject constructor(
    private val readerPreferences: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper,
    private val featureInitializationContract: FeatureInitializationContract,
    private val mobileInitiatedPaymentStatusRepository: MobileInitiatedPaymentStatusRepository
) {
    /**
     * The result is logged and written to mobileInitiatedPaymentStatusRepository.status on every
     * call, so the repository always holds the latest answer, including false.
     */
    operator fun invoke(): Boolean {
        val hasToken = readerPreferences.savedCryptoHeader != null
        val readerNotBorn = !readerPreferences.readerBornState

        // The && chain short-circuits, so the reader support checks run only when a crypto header
        // is saved.
        return (hasToken && isReaderSupported() && readerNotBorn).also {
            Log.d("GetIsMobileInitiatedPaymentUseCase", "areConditionsValid: $it")
            mobileInitiatedPaymentStatusRepository.status = it
        }
    }

    /**
     * Either model can qualify, and the Solo check runs first.
     */
    private fun isReaderSupported(): Boolean {
        return isSoloSupported() || isSoloLiteSupported()
    }

    private fun isSoloLiteSupported(): Boolean {
        val isSavedReaderSoloLite = cardReaderHelper.isSoloLiteReaderSaved

        // Compares the saved main software version against the Solo Lite minimum through
        // StringUtils, and also requires the Solo Lite feature flag to be on.
        return isSavedReaderSoloLite &&
            StringUtils.isGreaterOrEqualToSoftwareVersion(
                SOLO_LITE_SUPPORTED_FROM_FIRMWARE_VERSION,
                readerPreferences.savedReaderMainSoftwareVersion
            ) &&
            featureInitializationContract.isSoloLiteMobileInitiatedFFEnabled
    }

    private fun isSoloSupported(): Boolean {
        val isSavedReaderSolo = cardReaderHelper.isSoloReaderSaved

        return isSavedReaderSolo &&
            StringUtils.isGreaterOrEqualToSoftwareVersion(
                SOLO_SUPPORTED_FROM_FIRMWARE_VERSION,
                readerPreferences.savedReaderMainSoftwareVersion
            ) &&
            featureInitializationContract.isSoloMobileInitiatedPaymentFFEnabled
    }

    companion object {
        /**
         * These are minimum firmware versions given as dotted strings, one per reader model.
         */
        private const val SOLO_LITE_SUPPORTED_FROM_FIRMWARE_VERSION = "2.2.1.19"
        private const val SOLO_SUPPORTED_FROM_FIRMWARE_VERSION = "3.3.31.0"
    }
}
