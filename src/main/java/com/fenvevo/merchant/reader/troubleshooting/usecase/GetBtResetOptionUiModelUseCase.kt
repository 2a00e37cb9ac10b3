/*
 * Builds the model listing the ways to reset Bluetooth when the reader cannot be found. The first
 * option is always the device option, Phone or Tablet, which carries the device-reset flag. A
 * second, reader-specific option follows only for THREE_G, SOLO and AIR. The same flag is also
 * copied onto the model itself.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionUiModel
import javax.inject.Inject

class GetBtResetOptionUiModelUseCase @Inject constructor() {

  /**
   * Lists all options for resetting Bluetooth on reader & device.
   */
  private fun getBtResetOptions(
      readerType: Reader.Type,
      isTablet: Boolean,
      hasBluetoothOnDeviceBeenReset: Boolean
  ): List<BtResetOption> {

    // Picks one device option from isTablet. Passing the flag into it lets the option know whether
    // the device reset has already been done.
    val formFactorOption: BtResetOption =
        if (isTablet) {
          BtResetOption.Tablet(hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset)
        } else {
          BtResetOption.Phone(hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset)
        }
    // Example: SOLO on a tablet gives [Tablet(flag), Solo], while PIN_PLUS on a phone gives only
    // [Phone(flag)].
    return when (readerType) {
      Reader.Type.THREE_G -> listOf(
          formFactorOption,
          BtResetOption.ThreeG
      )
      Reader.Type.SOLO -> listOf(
          formFactorOption,
          BtResetOption.Solo
      )
      Reader.Type.PIN_PLUS,
      Reader.Type.PIN_PLUS_LITE,
      Reader.Type.AIR_LITE,
      Reader.Type.PIN_PLUS_CLESS,
      Reader.Type.SOLO_UL -> listOf(
          formFactorOption
      )
      Reader.Type.AIR -> listOf(
          formFactorOption,
          BtResetOption.Air
      )
    }
  }

  /**
   * THREE_G and SOLO get the "turn off and on" title, and all other types get the "reset" title.
   * Note that AIR differs from its title on the reset-instructions screen.
   */
  @StringRes
  private fun getTitle(readerType: Reader.Type) =
      when (readerType) {
        Reader.Type.THREE_G,
        Reader.Type.SOLO -> R.string.sumup_turn_bluetooth_off_on
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL -> R.string.sumup_reset_bluetooth
      }

  /**
   * The description is always the "could not find your reader" text, whatever the inputs.
   */
  operator fun invoke(
      readerType: Reader.Type,
      isTablet: Boolean,
      hasBluetoothOnDeviceBeenReset: Boolean,
  ) =
      BtResetOptionUiModel(
          titleRes = getTitle(readerType),
          descriptionRes = R.string.sumup_could_not_find_your_reader,
          hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset,
          resetOptions = getBtResetOptions(readerType, isTablet, hasBluetoothOnDeviceBeenReset)
      )
}
