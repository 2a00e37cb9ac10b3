package com.fenvevo.merchant.reader.hybridFwUpdate.ui;

import android.content.DialogInterface;

/**
 * One listener class serves both dialog click handlers, picked by classId.
 */
public final class SoloHybridFirmwareUpdateDialogExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    // Selects which of the dialog's click handlers this listener forwards to
    public final int classId;
    public final SoloHybridFirmwareUpdateDialog dialog;

    public SoloHybridFirmwareUpdateDialogExternalSyntheticLambda0(SoloHybridFirmwareUpdateDialog dialog, int classId) {
        this.classId = classId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (classId) {
            case 0:
                SoloHybridFirmwareUpdateDialog.onInstallClicked(dialog, dialogInterface, which);
                break;
            // Any classId other than 0, not just 1, goes to onLaterClicked.
            default:
                SoloHybridFirmwareUpdateDialog.onLaterClicked(dialog, dialogInterface, which);
                break;
        }
    }
}
