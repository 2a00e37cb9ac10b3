package com.fenvevo.merchant.reader.offline.providers

import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import javax.inject.Inject

/** The X-Sumup-Reader header value: the saved reader's type and software version. */
class CardReaderInfoProvider @Inject constructor(private val cardReaderProperties: CardReaderPropertiesContract) {
    operator fun invoke(): String =
        cardReaderProperties.readerDetails.let { "${it.readerType}/${it.softwareVersion}" }
}
