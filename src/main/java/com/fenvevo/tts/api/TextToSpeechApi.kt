package com.fenvevo.tts.api

import com.fenvevo.tts.api.model.SpeechCallback
import com.fenvevo.tts.api.model.TextToSpeechInitCallback
import java.util.Locale

/**
 * Interface for the text-to-speech module.
 */
interface TextToSpeechApi {
    /**
     * Speaks the given text using the text to speech engine.
     *
     * @param text The text to speak.
     * @param identifier The unique identifier for the status item.
     * @param skipQueue Whether or not to allow queue jumping.
     * @param callback The callback to provide updates.
     */
    fun speak(text: String, identifier: String, skipQueue: Boolean = false, callback: SpeechCallback)

    /**
     * Stops speaking. This will clear and stop all speaking from the engine.
     */
    fun stopSpeaking()

    /**
     * Starts the text to speech engine.
     */
    fun startEngine(callback: TextToSpeechInitCallback)

    /**
     * Stops the text to speech engine. This will stop and release the engine.
     */
    fun stopEngine()

    /**
     * Returns the language of the text to speech engine to be localized.
     */
    fun getLanguage(): Locale
}
