/*
 * Maps each reader type to its icon on the reader-selection screen. The three PIN_PLUS variants
 * share one icon.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderSelectionIconUseCase @Inject constructor() {

  /**
   * The when has no else branch, so adding a Reader.Type fails compilation until an icon is chosen
   * for it.
   */
  @DrawableRes
  operator fun invoke(reader: Reader.Type) =
      when (reader) {
        Reader.Type.AIR -> R.drawable.reader_selection_air
        Reader.Type.AIR_LITE -> R.drawable.reader_selection_air_lite
        Reader.Type.THREE_G -> R.drawable.reader_selection_three_g
        Reader.Type.SOLO -> R.drawable.reader_selection_solo
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.PIN_PLUS_CLESS -> R.drawable.reader_selection_pin_plus
        Reader.Type.SOLO_UL -> R.drawable.reader_selection_solo_lite
      }
}
