package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** What the "could not connect over Bluetooth" screen shows. */
data class BtConnectionFailureUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val readerImageRes: Int,
)
