/*
 * Turns a loyalty receipt setting value into the header toggle item for the card reader settings
 * page. The Context is used only to read the title and subtitle strings.
 */
package com.fenvevo.merchant.reader.ui.mapper

import android.content.Context
import com.fenvevo.loyalty.model.Settings
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.CardReaderPageToggleHeaderItem
import javax.inject.Inject

internal class ToggleReceiptMapper @Inject constructor(
    val context: Context
) {
    fun createToggleReceipt(value: Settings.Value, isVisible: Boolean): CardReaderPageToggleHeaderItem {
        val title = context.getString(R.string.sumup_card_reader_setting_enable_loyalty_receipt)
        val subtitle = context.getString(R.string.sumup_card_reader_setting_enable_loyalty_receipt_subtitle)
        val isOn = when (value) {
            Settings.Value.UNAVAILABLE -> false
            Settings.Value.OFF -> false
            Settings.Value.ON -> true
            Settings.Value.ENFORCED -> true
        }
        // The on state and the enabled state are decided separately. ENFORCED shows as on but
        // locked, UNAVAILABLE shows as off and locked, and only OFF and ON let the user flip the
        // toggle.
        val isEnabled = when (value) {
            Settings.Value.UNAVAILABLE -> false
            Settings.Value.OFF -> true
            Settings.Value.ON -> true
            Settings.Value.ENFORCED -> false
        }
        return CardReaderPageToggleHeaderItem(
            title = title,
            subtitle = subtitle,
            isToggleOn = isOn,
            isVisible = isVisible,
            isToggleEnabled = isEnabled
        )
    }
}
