/*
 * Builds the reader-not-found screen model in one of two variants, chosen by whether the reader
 * has a serial number. The title, description and image each depend on three checks:
 * hasSerialNumber, hasDedicatedTroubleshooting and the type's canBluetoothBeTurnedOff extension.
 * The known-serial variant shows a checkout button only when the caller is CHECKOUT. The
 * unknown-serial variant instead takes its scan-button label and its destructive-section
 * visibility from whether Bluetooth can be turned off.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundUiModel
import javax.inject.Inject

class GetReaderNotFoundUiModelUseCase @Inject constructor() {

  /**
   * Used only when the reader lacks dedicated troubleshooting. With a serial number it gives the
   * error-dialog header, and otherwise the default not-found title.
   */
  @StringRes
  private fun getGenericReaderTitle(reader: TroubleshootedReader): Int {
    return if (reader.hasSerialNumber()) R.string.sumup_card_reader_error_dialog_header else
      R.string.sumup_troubleshooting_reader_not_found_default_case_title
  }

  @StringRes
  private fun getReaderDescription(reader: TroubleshootedReader): Int {
    // The first matching branch wins. Example: SOLO without a serial but with dedicated
    // troubleshooting gets the SOLO Bluetooth text. The same reader without dedicated
    // troubleshooting gets the default text, because branch one matches first. A reader with a
    // serial number skips the first two branches.
    return when {
      !reader.hasDedicatedTroubleshooting() && !reader.hasSerialNumber() ->
        R.string.sumup_troubleshooting_reader_not_found_default_case_description
      reader.readerType == Reader.Type.SOLO && !reader.hasSerialNumber() -> {
        R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_solo
      }
      reader.readerType.canBluetoothBeTurnedOff() -> {
        R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_generic
      }
      else -> R.string.sumup_troubleshooting_turn_on_reader_description
    }
  }

  /**
   * A known serial selects the connection-failed images, and an unknown serial selects the help
   * images. SOLO_UL and every unlisted type share the same image in each set.
   */
  @DrawableRes
  private fun getReaderImage(reader: TroubleshootedReader): Int {
    return if (reader.hasSerialNumber()) {
      when (reader.readerType) {
        Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo
        Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_connection_failed_three_g
        Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_connection_failed_air
        Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
        else -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
      }
    } else {
      when (reader.readerType) {
        Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
        Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_help_three_g
        Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
        Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
        else -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
      }
    }
  }

  @StringRes
  private fun getReaderTitle(reader: TroubleshootedReader): Int {
    // Readers without dedicated troubleshooting never reach the capability-based titles below.
    if (!reader.hasDedicatedTroubleshooting()) {
      return getGenericReaderTitle(reader)
    }
    // With dedicated troubleshooting, a known serial gives the error header whatever the Bluetooth
    // capability.
    return when {
      reader.hasSerialNumber() -> R.string.sumup_card_reader_error_dialog_header
      reader.readerType.canBluetoothBeTurnedOff() -> R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_title
      else -> R.string.sumup_troubleshooting_turn_on_reader_title
    }
  }

  /**
   * Example: a THREE_G reader with a serial, called from CHECKOUT, gets the known-serial variant
   * with the checkout button visible. withdrawPermissionsDestructiveAction is always false in that
   * variant.
   */
  operator fun invoke(reader: TroubleshootedReader, troubleshootingCaller: TroubleshootingCaller): ReaderNotFoundUiModel =
      when {
        !reader.hasSerialNumber() -> ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber(
            titleRes = getReaderTitle(reader),
            descriptionRes = getReaderDescription(reader),
            isDestructiveActionSectionVisible = reader.readerType.canBluetoothBeTurnedOff(),
            readerImageRes = getReaderImage(reader),
            primaryCtaTextRes = getSearchReaderConnectedToDeviceRes(reader.readerType),
        )
        else -> ReaderNotFoundUiModel.ReaderWithKnownSerialNumber(
            titleRes = getReaderTitle(reader),
            descriptionRes = getReaderDescription(reader),
            withdrawPermissionsDestructiveAction = false,
            checkoutBtnVisible = isCheckoutBtnVisible(troubleshootingCaller),
            readerImageRes = getReaderImage(reader)
        )
      }

  private fun isCheckoutBtnVisible(
      troubleshootingCaller: TroubleshootingCaller
  ) = troubleshootingCaller == TroubleshootingCaller.CHECKOUT

  /**
   * Readers whose Bluetooth can be turned off get the "yes, scan" label, and all others get plain
   * "scan".
   */
  @StringRes
  private fun getSearchReaderConnectedToDeviceRes(readerType: Reader.Type) =
      if (readerType.canBluetoothBeTurnedOff()) R.string.sumup_btn_yes_scan
      else R.string.sumup_btn_scan
}
