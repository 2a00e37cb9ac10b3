/*
 * Builds the screen model that tells the merchant how to reset Bluetooth on a card reader, or
 * returns null when no such screen applies. invoke first checks the type's canBluetoothBeReset
 * extension, then picks a title, then looks up an image. It builds the model only when the image
 * is non-null, and the model carries that type's instruction list. Only SOLO, THREE_G and AIR have
 * an image, so every other type yields null even if it passes the reset check. The helpers are
 * stateless lookups keyed on readerType, so the class holds no shared state.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsUiModel
import javax.inject.Inject

/**
 * Has no dependencies and no fields, so every injected instance returns the same result for the
 * same reader.
 */
class GetBluetoothResetInstructionsUiModelUseCase @Inject constructor() {

  /**
   * Steps appear in the order of their numbered resources. An Instruction is built from a title
   * and, when one exists, a description.
   */
  private fun getReaderBluetoothResetInstructions(reader: TroubleshootedReader) =
      when (reader.readerType) {
        Reader.Type.SOLO -> listOf(
            Instruction(
                R.string.sumup_bt_reset_instruction_solo_1_title,
                R.string.sumup_bt_reset_instruction_solo_1_description
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_solo_2_title,
                R.string.sumup_bt_reset_instruction_solo_2_description
            )
        )
        // Step 2 passes only a title, so Instruction must accept a missing description.
        Reader.Type.THREE_G -> listOf(
            Instruction(
                R.string.sumup_bt_reset_instruction_three_g_1_title,
                R.string.sumup_bt_reset_instruction_three_g_1_description
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_three_g_2_title
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_three_g_3_title,
                R.string.sumup_bt_reset_instruction_three_g_3_description
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_three_g_4_title,
                R.string.sumup_bt_reset_instruction_three_g_4_description
            )
        )
        Reader.Type.AIR -> listOf(
            Instruction(
                R.string.sumup_bt_reset_instruction_air_1_title,
                R.string.sumup_bt_reset_instruction_air_1_description
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_air_2_title,
                R.string.sumup_bt_reset_instruction_air_2_description
            ),
            Instruction(
                R.string.sumup_bt_reset_instruction_air_3_title,
                R.string.sumup_bt_reset_instruction_air_3_description
            )
        )
        // invoke never reaches this branch, because getReaderImage returns null for these same
        // types and the let block that asks for instructions is then skipped.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL -> {
          // No Bluetooth reset instructions exist for these reader types.
          emptyList()
        }
      }

  /**
   * A null result is the signal that makes invoke return null, so the types listed here must match
   * the empty-instruction types above.
   */
  @DrawableRes
  private fun getReaderImage(reader: TroubleshootedReader): Int? {
    return when (reader.readerType) {
      Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
      Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
      Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
      // There is no icon for these reader types, so null is returned.
      Reader.Type.PIN_PLUS,
      Reader.Type.PIN_PLUS_LITE,
      Reader.Type.AIR_LITE,
      Reader.Type.PIN_PLUS_CLESS,
      Reader.Type.SOLO_UL -> {
        Log.d("${reader.readerType} bluetooth reset icon do not exist.")
        null
      }
    }
  }

  /**
   * AIR gets the "reset Bluetooth on reader" wording. Every other type, SOLO included, gets the
   * "turn Bluetooth off and on" wording.
   */
  @StringRes
  private fun getTitle(reader: TroubleshootedReader) =
      if (reader.readerType == Reader.Type.AIR) R.string.sumup_reset_bluetooth_on_reader
      else R.string.sumup_turn_bluetooth_off_on_on_reader

  /**
   * For SOLO that passes the reset check, the result is the SOLO image and the off/on title, with
   * the destructive section visible and two instructions. For AIR the section is hidden and there
   * are three instructions. For AIR_LITE the image is null, so the result is null.
   */
  operator fun invoke(reader: TroubleshootedReader): BluetoothResetInstructionsUiModel? {
    val canResetBluetooth = reader.readerType.canBluetoothBeReset()
    if (!canResetBluetooth) {
      Log.d("The Bluetooth on ${reader.readerType} cannot be reset, instructions do not exist.")
      return null
    }
    // Has no side effects, so computing it before the image check costs nothing when the result is
    // later discarded.
    val titleRes = getTitle(reader)
    return getReaderImage(reader)?.let { readerImageRes ->
      BluetoothResetInstructionsUiModel(
          readerImageRes = readerImageRes,
          titleRes = titleRes,
          isDestructiveActionSectionVisible = reader.readerType == Reader.Type.SOLO,
          instructions = getReaderBluetoothResetInstructions(reader),
      )
    }
  }
}
