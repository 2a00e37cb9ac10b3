/*
 * Maps each printer FailureReason to localized string resources. getMessageForFailureReason gives
 * a description resource for every reason, while getTitleForFailureReason gives a title only for
 * the Solo printer reasons and null for the rest. getFullMessage combines the two: with a title it
 * formats both into the snackbar template, and otherwise it returns the description alone. JvmName
 * fixes the generated class name seen by Java callers.
 */
@file:JvmName("PrintFailureReasonMessageMapperKt")

package com.fenvevo.merchant.reader.print

import android.content.Context
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.print.contract.model.FailureReason

/**
 * For example, SoloPrinterOffline has a title, so the result is the template filled with the
 * not-found title and the offline description. PaperEmpty has a null title, so the result is only
 * the paper-empty text.
 */
fun FailureReason.getFullMessage(context: Context): String {
    val title = getTitleForFailureReason()
    val message = getMessageForFailureReason()

    return if (title != null) {
        context.getString(
            R.string.sumup_l10n_printer_error_snackbar_template,
            context.getString(title),
            context.getString(message),
        )
    } else {
        context.getString(message)
    }
}

@StringRes
fun FailureReason.getMessageForFailureReason(): Int {
    return when (this) {
        FailureReason.SoloPrinterReceiptDownloadFailed -> {
            R.string.sumup_l10n_solo_printer_escpos_receipt_download_failed_description
        }

        FailureReason.SoloPrinterOffline -> {
            R.string.sumup_l10n_solo_printer_offline_description
        }

        FailureReason.SoloPrinterNotConnectedToSolo -> {
            R.string.sumup_l10n_solo_printer_not_attached_description
        }

        FailureReason.SoloPrinterCommunicationIssues -> {
            R.string.sumup_l10n_solo_printer_communication_error_description
        }

        FailureReason.SoloPrinterFirmwareOutdated -> {
            R.string.sumup_l10n_solo_printer_outdated_firmware_description
        }

        FailureReason.SoloPrinterFailedToPrint -> {
            R.string.sumup_l10n_solo_printer_print_failed_generic_description
        }

        FailureReason.CoverOpen -> R.string.sumup_l10n_print_failed_cover_open
        FailureReason.Offline -> R.string.sumup_l10n_print_failed_printer_offline
        FailureReason.PaperEmpty -> R.string.sumup_l10n_print_failed_paper_empty
        FailureReason.Unknown -> R.string.sumup_l10n_print_failed_generic
        FailureReason.CashDrawerNotSupported -> R.string.sumup_print_failed_no_cash_drawer
        FailureReason.BluetoothDisabled -> R.string.sumup_print_failed_bluetooth_disabled
    }
}

@StringRes
fun FailureReason.getTitleForFailureReason(): Int? {
    return when (this) {
        FailureReason.SoloPrinterReceiptDownloadFailed -> {
            R.string.sumup_l10n_solo_printer_print_failed_title
        }

        FailureReason.SoloPrinterOffline -> {
            R.string.sumup_l10n_solo_printer_not_found_title
        }

        FailureReason.SoloPrinterNotConnectedToSolo -> {
            R.string.sumup_l10n_solo_printer_not_found_title
        }

        FailureReason.SoloPrinterCommunicationIssues -> {
            R.string.sumup_l10n_solo_printer_not_found_title
        }

        FailureReason.SoloPrinterFirmwareOutdated -> {
            R.string.sumup_l10n_solo_printer_outdated_firmware_title
        }

        FailureReason.SoloPrinterFailedToPrint -> {
            R.string.sumup_l10n_solo_printer_print_failed_title
        }

        // Returning null for these six reasons is what makes getFullMessage skip the template and
        // show only their description.
        FailureReason.CoverOpen,
        FailureReason.Offline,
        FailureReason.PaperEmpty,
        FailureReason.Unknown,
        FailureReason.CashDrawerNotSupported,
        FailureReason.BluetoothDisabled,
        -> null
    }
}
