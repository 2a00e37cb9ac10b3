package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import javax.inject.Inject

class HandleOfflineTransactionsUploadSuccess @Inject constructor(
    private val cardReaderProperties: CardReaderPropertiesContract,
    private val offlineStorageManager: OfflineStorageManager,
    private val offlinePreferencesManager: OfflinePreferencesManager,
    private val updateOfflineLimitationsIfEnabledUseCase: UpdateOfflineLimitationsIfEnabledUseCase,
    private val offlineSessionRepository: OfflineSessionRepository,
) {
    private fun clearSavedCryptoHeader() {
        cardReaderProperties.setCryptoHeader(cryptoHeader = null)
    }

    /**
     * Clears all transaction-related data and resets session-related preferences/state.
     * Updates offline limitation settings and optionally stores a new crypto header.
     *
     * @param cryptoHeader Optional new crypto header to store. If null, removes any existing header.
     */
    suspend operator fun invoke(cryptoHeader: String?) {
        // Transactions are cleared first, so leftover transactions cannot keep the session
        // reported as active once it is stopped.
        offlineStorageManager.clearAllTransactionsData()
        offlinePreferencesManager.activeOfflineMerchantId = null
        offlinePreferencesManager.offlineTerminalSerialNumber = null
        offlineSessionRepository.stopOfflineSession()

        // A null header clears the saved one, after which the eligibility check sees no header and
        // refuses offline payments.
        if (cryptoHeader != null) {
            cardReaderProperties.setCryptoHeader(cryptoHeader = cryptoHeader)
        } else {
            clearSavedCryptoHeader()
        }
        // Limitations are refreshed last, with an empty callback whose result is ignored.
        updateOfflineLimitationsIfEnabledUseCase.invoke {}
    }
}
