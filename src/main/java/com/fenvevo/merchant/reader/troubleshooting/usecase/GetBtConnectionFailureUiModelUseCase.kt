/*
 * Builds the Bluetooth connection-failure screen model from a fixed title and description plus a
 * per-type reader image. It never returns null, because every reader type maps to some image.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureUiModel
import javax.inject.Inject

class GetBtConnectionFailureUiModelUseCase @Inject constructor() {

  /**
   * The when has no else branch, so adding a Reader.Type fails compilation until an image is
   * chosen here. The five types after AIR share one image.
   */
  @DrawableRes
  private fun getReaderImage(reader: TroubleshootedReader): Int {
    return when (reader.readerType) {
      Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
      Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
      Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
      Reader.Type.PIN_PLUS,
      Reader.Type.PIN_PLUS_LITE,
      Reader.Type.AIR_LITE,
      Reader.Type.PIN_PLUS_CLESS,
      Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_not_found_solo_lite
    }
  }

  operator fun invoke(reader: TroubleshootedReader) =
      BtConnectionFailureUiModel(
          titleRes = R.string.sumup_bt_connection_failure_title,
          descriptionRes = R.string.sumup_bt_connection_failure_description,
          readerImageRes = getReaderImage(reader)
      )
}
