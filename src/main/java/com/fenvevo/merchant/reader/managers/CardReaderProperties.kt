package com.fenvevo.merchant.reader.managers

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.models.Reader
import java.util.Objects
import javax.inject.Inject

/**
 * Exposes reader details kept in ReaderPreferencesManager and CardReaderHelper through
 * CardReaderPropertiesContract.
 */
class CardReaderProperties @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper
) : CardReaderPropertiesContract {

    override fun getCryptoHeader(): String {
        return readerPreferencesManager.savedCryptoHeader
    }

    override fun setCryptoHeader(cryptoHeader: String) {
        readerPreferencesManager.cryptoHeader = cryptoHeader
    }

    /**
     * Throws NullPointerException when no serial number or main software version is saved; battery
     * percentage passes through and reader type is its name or null.
     */
    override fun getReaderDetails(): CardReaderPropertiesContract.CardReaderDetails {
        return CardReaderPropertiesContract.CardReaderDetails(
            Objects.requireNonNull(readerPreferencesManager.deviceSerialNumber),
            readerPreferencesManager.savedReaderBatteryPercentage,
            readerPreferencesManager.savedReaderType?.name,
            Objects.requireNonNull(readerPreferencesManager.savedReaderMainSoftwareVersion),
            readerPreferencesManager.connectionType
        )
    }

    override fun isSoloReaderSaved(): Boolean {
        return cardReaderHelper.isSoloReaderSaved
    }

    override fun isSoloLiteCardReader(): Boolean {
        return cardReaderHelper.isSoloLiteReaderSaved
    }

    /**
     * Always false; this class never reports an Android terminal.
     */
    override fun isAndroidTerminal(): Boolean {
        return false
    }
}
