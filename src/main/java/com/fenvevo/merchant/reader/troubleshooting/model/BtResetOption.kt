package com.fenvevo.merchant.reader.troubleshooting.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R

/**
 * A place whose Bluetooth can be reset: this phone or tablet (switched off and on by the app) or
 * the reader (the user follows its instructions). Titles take the reader's marketing name.
 */
sealed class BtResetOption(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
) {
    data class Phone(val hasBluetoothOnDeviceBeenReset: Boolean) :
        BtResetOption(R.string.sumup_bt_reset_option_phone_title, R.string.sumup_bt_reset_option_device_description, R.drawable.sumup_bt_reset_option_phone)

    data class Tablet(val hasBluetoothOnDeviceBeenReset: Boolean) :
        BtResetOption(R.string.sumup_bt_reset_option_tablet_title, R.string.sumup_bt_reset_option_device_description, R.drawable.sumup_bt_reset_option_tablet)

    object Air : BtResetOption(R.string.sumup_bt_reset_option_reader_title, R.string.sumup_bt_reset_option_reader_description, R.drawable.reader_selection_air)

    object Solo : BtResetOption(R.string.sumup_bt_reset_option_reader_title, R.string.sumup_bt_reset_option_reader_description, R.drawable.reader_selection_solo)

    object ThreeG : BtResetOption(R.string.sumup_bt_reset_option_reader_title, R.string.sumup_bt_reset_option_reader_description, R.drawable.reader_selection_three_g)
}
