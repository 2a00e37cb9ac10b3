package com.fenvevo.tts.implementation

import android.content.Context
import android.speech.tts.TextToSpeech
import javax.inject.Inject

internal class TextToSpeechFactory @Inject constructor(private val context: Context) {
    /**
     * Binds to the system's default engine; onInit gets TextToSpeech.SUCCESS or ERROR.
     */
    fun createTextToSpeechInstance(onInit: (Int) -> Unit): TextToSpeech = TextToSpeech(context, onInit)
}
