package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.reader.core.model.ConnectionMode;

import javax.inject.Inject;

/** Answers which kind of card reader is saved. */
public class CardReaderHelper {
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public CardReaderHelper(ReaderPreferencesManager readerPreferencesManager) {
        mReaderPreferencesManager = readerPreferencesManager;
    }

    public boolean isSoloReaderSaved() {
        return mReaderPreferencesManager.getSavedReaderType() == Reader.Type.SOLO;
    }

    public boolean isSoloLiteReaderSaved() {
        return mReaderPreferencesManager.getSavedReaderType() == Reader.Type.SOLO_UL;
    }

    /** A Solo is saved and was set up on the USB cable. */
    public boolean isSoloReaderSavedWithUsbSelected() {
        return isSoloReaderSaved() && ConnectionMode.CABLE.name().equals(mReaderPreferencesManager.getConnectionType());
    }
}
