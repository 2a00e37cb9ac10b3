/*
 * Declares the read-only properties of a card reader, plus a record of reader details and one
 * optional setter for the crypto header.
 */
package com.fenvevo.contract.offline.reader

interface CardReaderPropertiesContract {
    val readerDetails: CardReaderDetails
    val isAndroidTerminal: Boolean
    val isSoloReaderSaved: Boolean
    val isSoloLiteCardReader: Boolean
    /**
     * May be null, and the default setter below leaves it unchanged.
     */
    val cryptoHeader: String?

    // Does nothing unless an implementation keeps the header.
    fun setCryptoHeader(cryptoHeader: String?) {}

    data class CardReaderDetails(
        val serialNumber: String,
        val batteryLevel: Int,
        val readerType: String?,
        val softwareVersion: String,
        val connectionType: String?
    )
}
