/*
 * Assembles the data section of the batch upload request by calling each section provider and
 * combining their results into one model. The reader section comes from the card reader
 * properties, and the terminals section comes from stored offline transactions. The affiliate
 * section depends on the device type.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadRequestDataApiModel
import javax.inject.Inject

class TerminalsBatchUploadRequestDataApiModelProvider @Inject constructor(
    private val mobileAppApiModelProvider: MobileAppApiModelProvider,
    private val mobileDeviceApiModelProvider: MobileDeviceApiModelProvider,
    private val readerApiModelProvider: ReaderApiModelProvider,
    private val affiliateApiModelProvider: AffiliateApiModelProvider,
    private val mobileHostAppApiModelProvider: MobileHostAppApiModelProvider,
    private val terminalApiModelProvider: TerminalApiModelProvider,
    private val cardReaderProperties: CardReaderPropertiesContract,
) {

    suspend operator fun invoke(): TerminalsBatchUploadRequestDataApiModel {
        // The providers are called one after another in this order, and none of them run in
        // parallel.
        val mobileAppApiModel = mobileAppApiModelProvider()
        val mobileDeviceApiModel = mobileDeviceApiModelProvider()
        val readerApiModel = readerApiModelProvider()
        val terminalApiModel = terminalApiModelProvider()
        // On an Android terminal, the affiliate provider is never called, and the affiliate field
        // is sent as null.
        val affiliateApiModel = if (!cardReaderProperties.isAndroidTerminal) {
            affiliateApiModelProvider()
        } else {
            null
        }
        val mobileHostAppApiModel = mobileHostAppApiModelProvider()

        return TerminalsBatchUploadRequestDataApiModel(
            mobileApp = mobileAppApiModel,
            mobileDevice = mobileDeviceApiModel,
            reader = readerApiModel,
            terminals = terminalApiModel,
            affiliate = affiliateApiModel,
            mobileHostApp = mobileHostAppApiModel,
        )
    }
}
