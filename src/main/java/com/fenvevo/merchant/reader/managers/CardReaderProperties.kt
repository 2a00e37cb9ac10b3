/*
 * Serves card reader state to the offline contract by reading from the reader preferences manager
 * and the card reader helper. Every property read fetches the value again instead of caching it.
 */
package com.fenvevo.merchant.reader.managers

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.models.Reader
import java.util.Objects
import javax.inject.Inject

class CardReaderProperties @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper
) : CardReaderPropertiesContract {

    /**
     * Reads savedCryptoHeader, which is a different property from the cryptoHeader that
     * setCryptoHeader writes.
     */
    override val cryptoHeader: String?
        get() = readerPreferencesManager.savedCryptoHeader

    override fun setCryptoHeader(cryptoHeader: String?) {
        readerPreferencesManager.cryptoHeader = cryptoHeader
    }

    /**
     * A new details object is built on each access. A null serial number or main software version
     * throws NullPointerException, while a null reader type gives a null name.
     */
    override val readerDetails: CardReaderPropertiesContract.CardReaderDetails
        get() = CardReaderPropertiesContract.CardReaderDetails(
            Objects.requireNonNull(readerPreferencesManager.deviceSerialNumber),
            readerPreferencesManager.savedReaderBatteryPercentage,
            readerPreferencesManager.savedReaderType?.name,
            Objects.requireNonNull(readerPreferencesManager.savedReaderMainSoftwareVersion),
            readerPreferencesManager.connectionType
        )

    override val isSoloReaderSaved: Boolean
        get() = cardReaderHelper.isSoloReaderSaved

    override val isSoloLiteCardReader: Boolean
        get() = cardReaderHelper.isSoloLiteReaderSaved

    /**
     * Hard-coded, so this implementation never reports an Android terminal.
     */
    override val isAndroidTerminal: Boolean
        get() = false
}
