/*
 * Holds the screen state for a Bluetooth connection failure: texts and image, device type and the
 * reader's marketing name.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtConnectionFailureUiState(
    val btConnectionFailureUiModel: BtConnectionFailureUiModel,
    val deviceType: Int,
    val readerMarketingName: String
)
