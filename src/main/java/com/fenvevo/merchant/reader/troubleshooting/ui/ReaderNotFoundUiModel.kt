package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The "reader not found" screen: for a reader never connected, or for one whose serial number is known. */
sealed class ReaderNotFoundUiModel {
    data class ReaderWithUnknownSerialNumber(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        val isDestructiveActionSectionVisible: Boolean,
        @DrawableRes val readerImageRes: Int,
        @StringRes val primaryCtaTextRes: Int,
    ) : ReaderNotFoundUiModel()

    data class ReaderWithKnownSerialNumber(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        val withdrawPermissionsDestructiveAction: Boolean,
        val checkoutBtnVisible: Boolean,
        @DrawableRes val readerImageRes: Int,
    ) : ReaderNotFoundUiModel()
}
