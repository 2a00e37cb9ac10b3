/*
 * Builds the intent that opens the card reader setup screen. It picks either cable mode or
 * Bluetooth Smart mode and passes caller and isCalledFromCheckout through unchanged.
 */
package com.fenvevo.merchant.reader.usecase

import android.content.Context
import android.content.Intent
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.reader.core.model.ConnectionMode
import javax.inject.Inject

internal class GetCardReaderSetupActivityIntentUseCase @Inject constructor(
    val soloUsbIdentifier: SoloUsbIdentifier,
    val readerPreferencesManager: ReaderPreferencesManager
) {
    operator fun invoke(context: Context, caller: String, isCalledFromCheckout: Boolean): Intent {
        // Cable is chosen when the USB identifier reports the reader eligible to connect. It is
        // also chosen when the saved connection type equals the CABLE enum name and the call comes
        // from checkout. A saved cable preference outside checkout still falls back to Bluetooth
        // Smart.
        return if (soloUsbIdentifier.isEligibleToConnect ||
            (
                readerPreferencesManager.connectionType == ConnectionMode.CABLE.name &&
                    isCalledFromCheckout
                )
        ) {
            Log.d("CardReaderSetupActivity Intent with CABLE mode called")
            CardReaderSetupActivity.getIntent(context, ConnectionMode.CABLE, caller, isCalledFromCheckout)
        } else {
            Log.d("CardReaderSetupActivity Intent with BT SMART mode called")
            CardReaderSetupActivity.getIntent(context, ConnectionMode.BLUETOOTH_SMART, caller, isCalledFromCheckout)
        }
    }
}
