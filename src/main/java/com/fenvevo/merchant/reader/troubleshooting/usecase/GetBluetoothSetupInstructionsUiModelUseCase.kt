/*
 * Builds the screen model that tells the merchant how to turn Bluetooth on at the reader, or
 * returns null. invoke checks the canBluetoothBeTurnedOff extension, looks up an image, and builds
 * the model only when the image is non-null, with a fixed title and the per-type steps. Unlike the
 * reset screen, AIR has no image here, so only SOLO and THREE_G can produce a model.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsUiModel
import javax.inject.Inject

class GetBluetoothSetupInstructionsUiModelUseCase @Inject constructor() {

  /**
   * SOLO has three titled steps with descriptions. THREE_G has four steps, and steps 2 and 4 are
   * title-only.
   */
  private fun getReaderBluetoothSetupInstructions(reader: TroubleshootedReader) =
      when (reader.readerType) {
        Reader.Type.SOLO -> listOf(
            Instruction(
                R.string.sumup_bt_setup_instruction_solo_1_title,
                R.string.sumup_bt_setup_instruction_solo_1_description
            ),
            Instruction(
                R.string.sumup_bt_setup_instruction_solo_2_title,
                R.string.sumup_bt_setup_instruction_solo_2_description
            ),
            Instruction(
                R.string.sumup_bt_setup_instruction_solo_3_title,
                R.string.sumup_bt_setup_instruction_solo_3_description
            )
        )
        Reader.Type.THREE_G -> listOf(
            Instruction(
                R.string.sumup_bt_setup_instruction_three_g_1_title,
                R.string.sumup_bt_setup_instruction_three_g_1_description
            ),
            Instruction(
                R.string.sumup_bt_setup_instruction_three_g_2_title
            ),
            Instruction(
                R.string.sumup_bt_setup_instruction_three_g_3_title,
                R.string.sumup_bt_setup_instruction_three_g_3_description
            ),
            Instruction(
                R.string.sumup_bt_setup_instruction_three_g_4_title
            )
        )
        // invoke never reaches this branch, because getReaderImage returns null for exactly these
        // types first.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL -> {
          // No Bluetooth setup instructions exist for these reader types.
          emptyList()
        }
      }

  /**
   * Returns null for every type except SOLO and THREE_G, and that null makes invoke return null.
   */
  @DrawableRes
  private fun getReaderImage(reader: TroubleshootedReader): Int? {
    return when (reader.readerType) {
      Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
      Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
      // There is no icon for these reader types, so null is returned.
      Reader.Type.PIN_PLUS,
      Reader.Type.PIN_PLUS_LITE,
      Reader.Type.AIR,
      Reader.Type.AIR_LITE,
      Reader.Type.PIN_PLUS_CLESS,
      Reader.Type.SOLO_UL -> {
        Log.d("${reader.readerType} bluetooth setup icon do not exist.")
        null
      }
    }
  }

  /**
   * Returns null either when Bluetooth on the type cannot be turned off or when no image exists.
   * The destructive-action section is shown only for SOLO.
   */
  operator fun invoke(reader: TroubleshootedReader): BluetoothSetupInstructionsUiModel? {
    val canTurnBtOff = reader.readerType.canBluetoothBeTurnedOff()
    if (!canTurnBtOff) {
      Log.d("The Bluetooth on ${reader.readerType} cannot be turned off, instructions do not exist.")
      return null
    }
    return getReaderImage(reader)?.let { readerImageRes ->
      BluetoothSetupInstructionsUiModel(
          readerImageRes = readerImageRes,
          titleRes = R.string.sumup_troubleshooting_how_to_turn_on_bluetooth,
          isDestructiveActionSectionVisible = reader.readerType == Reader.Type.SOLO,
          instructions = getReaderBluetoothSetupInstructions(reader)
      )
    }
  }
}
