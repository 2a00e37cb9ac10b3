/*
 * Holds the string resources, reader reset options and device-reset flag that the Bluetooth reset
 * screen renders.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption

data class BtResetOptionUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    var hasBluetoothOnDeviceBeenReset: Boolean,
    val resetOptions: List<BtResetOption>,
)
