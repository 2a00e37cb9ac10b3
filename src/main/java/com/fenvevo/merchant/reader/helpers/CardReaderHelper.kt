package com.fenvevo.merchant.reader.helpers

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

/** Answers which kind of card reader is saved. */
class CardReaderHelper @Inject constructor(private val readerPreferencesManager: ReaderPreferencesManager) {
    val isSoloReaderSaved: Boolean
        get() = readerPreferencesManager.savedReaderType == Reader.Type.SOLO

    val isSoloLiteReaderSaved: Boolean
        get() = readerPreferencesManager.savedReaderType == Reader.Type.SOLO_UL
}
