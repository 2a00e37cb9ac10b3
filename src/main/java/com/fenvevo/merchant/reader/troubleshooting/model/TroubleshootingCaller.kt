package com.fenvevo.merchant.reader.troubleshooting.model

/** Where troubleshooting was started from. */
enum class TroubleshootingCaller {
    CHECKOUT,
    CARD_READER_PAGE,
}
