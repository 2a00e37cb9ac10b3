/*
 * Decides whether offline payments can be offered, and requires four things at once: a supported
 * reader, a non-empty crypto header, the feature enabled, and the ability to handle offline
 * payment events. Android terminals count as supported without any firmware check. For other
 * readers, a SoloLite or a saved Solo reader must have at least its listed firmware version.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.offline.CanHandleOfflinePaymentEventsUseCaseContract
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.contract.offline.reader.IsOfflineFeatureEnabledUseCaseContract
import com.fenvevo.merchant.reader.offline.utils.OfflineStringUtils
import javax.inject.Inject

/**
 * Checks if offline payment functionality is available.
 */
class OfflinePaymentEligibilityUseCase @Inject constructor(
    private val canHandleOfflinePaymentEventsUseCase: CanHandleOfflinePaymentEventsUseCaseContract,
    private val cardReaderProperties: CardReaderPropertiesContract,
    private val isOfflineFeatureEnabledUseCase: IsOfflineFeatureEnabledUseCaseContract,
) {
    companion object {
        /**
         * Each minimum is passed as the first argument to the version comparison, and the reader's
         * own version is passed second.
         */
        private const val SOLO_LITE_SUPPORTED_FROM_FIRMWARE_VERSION = "2.2.1.19"
        private const val SOLO_SUPPORTED_FROM_FIRMWARE_VERSION = "3.3.31.0"
    }

    operator fun invoke(): Boolean {
        // For Android terminals this branch skips reading readerDetails entirely.
        val hasSupportedReader: Boolean = if (cardReaderProperties.isAndroidTerminal) {
            true
        } else {
            val readerDetails = cardReaderProperties.readerDetails
            // The SoloLite and Solo checks are independent of each other, and either one is enough
            // to count as supported.
            val soloLiteSupported = cardReaderProperties.isSoloLiteCardReader &&
                OfflineStringUtils.isGreaterOrEqualToSoftwareVersion(
                    SOLO_LITE_SUPPORTED_FROM_FIRMWARE_VERSION,
                    readerDetails.softwareVersion,
                )

            val soloSupported = cardReaderProperties.isSoloReaderSaved &&
                OfflineStringUtils.isGreaterOrEqualToSoftwareVersion(
                    SOLO_SUPPORTED_FROM_FIRMWARE_VERSION,
                    readerDetails.softwareVersion,
                )

            soloLiteSupported || soloSupported
        }

        // Both a null header and an empty string count as missing.
        val hasCryptoHeader: Boolean = cardReaderProperties.cryptoHeader.isNullOrEmpty().not()

        // This check and the next one run on every call, even when an earlier check has already
        // failed, because they are evaluated before the final && chain.
        val isFeatureEnabled = isOfflineFeatureEnabledUseCase()

        val canHandleEvents = canHandleOfflinePaymentEventsUseCase()

        return hasSupportedReader &&
            hasCryptoHeader &&
            isFeatureEnabled &&
            canHandleEvents
    }
}
