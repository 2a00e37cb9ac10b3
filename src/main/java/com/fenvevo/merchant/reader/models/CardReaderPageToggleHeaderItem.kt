package com.fenvevo.merchant.reader.models

/**
 * A header row of the card reader page with a switch: its texts, whether it shows, whether the
 * switch is on and whether it can be switched.
 */
data class CardReaderPageToggleHeaderItem(
    val title: String,
    val subtitle: String,
    val isToggleOn: Boolean,
    val isVisible: Boolean,
    val isToggleEnabled: Boolean,
)
