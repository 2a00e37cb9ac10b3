package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.models.TransactionStatus
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import javax.inject.Inject

/**
 * UseCase responsible for checking if the current terminal is the same as the one
 * used to create the offline transactions.
 *
 * Compares [OfflinePreferencesManager.offlineTerminalSerialNumber] with the current
 * terminal serial number from [CardReaderPropertiesContract.getReaderDetails].
 *
 * @param offlinePreferencesManager Manages offline-related preferences and state.
 * @param cardReaderProperties Provides card reader device details, including the serial number.
 */
class ValidateSameTerminalUseCase @Inject constructor(
    private val offlinePreferencesManager: OfflinePreferencesManager,
    private val cardReaderProperties: CardReaderPropertiesContract,
) {
    operator fun invoke(): OfflineValidationResult {
        val storedTerminalSerialNumber = offlinePreferencesManager.offlineTerminalSerialNumber
        // Reader details are fetched before the null check, so the reader is queried even when no
        // serial is stored.
        val currentTerminalSerialNumber = cardReaderProperties.readerDetails.serialNumber
        // With no stored serial there is nothing to compare against, so any terminal is accepted.
        if (storedTerminalSerialNumber == null) {
            return OfflineValidationResult.Valid
        }
        if (storedTerminalSerialNumber != currentTerminalSerialNumber) {
            // Example: stored "S1" with current "S2" gives NotValid carrying
            // InvalidCardTerminalFailure.
            return OfflineValidationResult.NotValid(TransactionStatus.OfflineTransactionStatus.InvalidCardTerminalFailure)
        }
        return OfflineValidationResult.Valid
    }
}
