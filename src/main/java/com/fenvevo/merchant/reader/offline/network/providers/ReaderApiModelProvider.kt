/*
 * Builds the reader section of the batch upload from the card reader's current details, copying
 * its serial number and battery level.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.ReaderApiModel
import javax.inject.Inject

class ReaderApiModelProvider @Inject constructor(
    private val cardReaderProperties: CardReaderPropertiesContract,
) {
    operator fun invoke(): ReaderApiModel {
        // The property is read once, so the serial number and battery level come from the same
        // returned object.
        val readerDetails = cardReaderProperties.readerDetails

        // The connection type is always btle and is not taken from the reader details.
        return ReaderApiModel(
            serialNumber = readerDetails.serialNumber,
            batteryLevel = readerDetails.batteryLevel,
            connectionType = ReaderApiModel.ConnectionType.btle,
        )
    }
}
