package com.fenvevo.merchant.reader.hybridFwUpdate.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateControllerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Offers to install the update the Solo has downloaded ("Install" starts it, "Later" waits for the
 * next polling result), or, with [isBatteryTooLow], asks to charge the reader first.
 */
class SoloHybridFirmwareUpdateDialog(
    private val context: Context,
    private val controller: SoloFwUpdateControllerApi,
    private val scope: CoroutineScope,
    private val isBatteryTooLow: Boolean = false,
) {
    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(R.string.sumup_update_solo_hybrid_ready_title)
        return if (isBatteryTooLow) {
            builder.setMessage(R.string.sumup_update_solo_hybrid_battery_too_low_message)
                .setPositiveButton(R.string.sumup_btn_ok, SoloHybridFirmwareUpdateDialogExternalSyntheticLambda0(this, 1))
        } else {
            builder.setMessage(R.string.sumup_update_solo_hybrid_ready_message)
                .setPositiveButton(R.string.sumup_update_solo_hybrid_install, SoloHybridFirmwareUpdateDialogExternalSyntheticLambda0(this, 0))
                .setNegativeButton(R.string.sumup_update_solo_hybrid_later, SoloHybridFirmwareUpdateDialogExternalSyntheticLambda0(this, 1))
        }.show()
    }

    companion object {
        /** Install: the reader restarts into the new firmware. */
        @JvmStatic
        fun onInstallClicked(dialog: SoloHybridFirmwareUpdateDialog, dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
            dialog.scope.launch { dialog.controller.startInstallation() }
        }

        /** Later, or OK on the low battery notice: the polling result is asked again next time. */
        @JvmStatic
        fun onLaterClicked(dialog: SoloHybridFirmwareUpdateDialog, dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
            dialog.scope.launch { dialog.controller.resetPollingStatus() }
        }
    }
}
