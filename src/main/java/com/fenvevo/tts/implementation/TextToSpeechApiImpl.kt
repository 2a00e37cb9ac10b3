/*
 * Implements TextToSpeechApi on a single Android TextToSpeech instance created through the
 * injected factory. startEngine creates the engine once. Its init result either attaches the
 * shared SpeakProgressListener and picks a language, or shuts the engine down and reports failure.
 * speak registers a per-utterance callback before queueing text, and that callback unregisters
 * itself when the utterance is done or fails. stopSpeaking and shutdownEngine abort pending
 * callbacks through the listener, and shutdown clears tts and the language so the engine can be
 * started again.
 */
package com.fenvevo.tts.implementation

import android.speech.tts.TextToSpeech
import com.fenvevo.android.logging.Log
import com.fenvevo.tts.api.TextToSpeechApi
import com.fenvevo.tts.api.model.AbortReason
import com.fenvevo.tts.api.model.SpeechCallback
import com.fenvevo.tts.api.model.TextToSpeechInitCallback
import com.fenvevo.tts.api.model.TextToSpeechStatus
import java.util.Locale
import javax.inject.Inject

internal class TextToSpeechApiImpl @Inject constructor(
    private val textToSpeechFactory: TextToSpeechFactory,
) : TextToSpeechApi {

    private var _language: Locale? = null
    /**
     * Before configuration or after shutdown, _language is null, so the device default locale is
     * returned.
     */
    override fun getLanguage(): Locale = _language ?: Locale.getDefault()

    private var tts: TextToSpeech? = null
    internal val speakProgressListener = SpeakProgressListener()

    override fun startEngine(callback: TextToSpeechInitCallback) {
        Log.d("TTS engine start")
        // tts is set as soon as creation is requested, so a call while initialization is still
        // pending is also rejected here.
        if (tts != null) {
            Log.d("TTS engine already started")
            callback.onEngineInitializationAlreadyCalled()
            return
        }
        // The init lambda reaches tts through configureTtsEngine, which returns false if the field
        // is still null; that case is handled as a configuration failure.
        tts = textToSpeechFactory.createTextToSpeechInstance { status ->
            Log.d("TTS engine initialized with status: $status")
            if (status == TextToSpeech.SUCCESS) {
                // Any failure path calls shutdownEngine, which clears tts so that a later
                // startEngine can build a fresh engine.
                if (!configureTtsEngine()) {
                    Log.e("TTS engine configuration failed")
                    shutdownEngine()
                    callback.onEngineInitializationFailed()
                    return@createTextToSpeechInstance
                }
                callback.onEngineReady()
            } else {
                shutdownEngine()
                callback.onEngineInitializationFailed()
            }
        }
    }

    override fun stopEngine() {
        shutdownEngine()
    }

    override fun speak(
        text: String,
        identifier: String,
        skipQueue: Boolean,
        callback: SpeechCallback,
    ) {
        tts?.let {
            Log.d("TTS speak id=$identifier, skipQueue=$skipQueue, text=$text")
            // Flushing the queue drops earlier utterances, so their callbacks are aborted first.
            if (skipQueue) {
                speakProgressListener.clearCallbacks(AbortReason.SPEAKING_INTERRUPTED)
            }
            callback.onNewStatus(TextToSpeechStatus.Preparing)
            // The callback is registered before it.speak so that engine events for this identifier
            // find it. Reusing an identifier replaces the earlier utterance's callback.
            registerCallbackForUtterance(identifier, text.length, callback)

            val queueingStatus = it.speak(
                text,
                if (skipQueue) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD,
                null,
                identifier,
            )

            // On a queueing error no engine event will follow, so the callback is removed here
            // instead of by itself.
            if (queueingStatus == TextToSpeech.ERROR) {
                Log.e("TTS speak failed to queue text")
                callback.onNewStatus(TextToSpeechStatus.Aborted(AbortReason.QUEUEING_FAILED))
                speakProgressListener.unregisterCallback(identifier)
            } else {
                Log.d("TTS speak started successfully")
            }
        } ?: run {
            // Without an engine, nothing is registered and the caller gets ENGINE_NOT_STARTED
            // right away.
            Log.e("TTS engine not initialized, cannot speak")
            callback.onNewStatus(TextToSpeechStatus.Aborted(AbortReason.ENGINE_NOT_STARTED))
        }
    }

    override fun stopSpeaking() {
        // With no engine, stop is skipped, but registered callbacks are still aborted with
        // SPEAKING_INTERRUPTED.
        tts?.stop()
        speakProgressListener.clearCallbacks(AbortReason.SPEAKING_INTERRUPTED)
    }

    private fun configureTtsEngine(): Boolean {
        val ttsInstance = tts ?: return false

        // The listener is attached before language setup; if language setup fails, shutdownEngine
        // detaches it again.
        ttsInstance.setOnUtteranceProgressListener(speakProgressListener)

        return configureLanguage()
    }

    private fun configureLanguage(): Boolean {
        val ttsInstance = tts ?: return false

        // Any of the three LANG_*AVAILABLE results counts as support. Otherwise Locale.UK is
        // tried, and configuration fails only if the engine rejects that too.
        val defaultLocaleSupport = ttsInstance.isLanguageAvailable(Locale.getDefault())

        if (defaultLocaleSupport != TextToSpeech.LANG_AVAILABLE
            && defaultLocaleSupport != TextToSpeech.LANG_COUNTRY_AVAILABLE
            && defaultLocaleSupport != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
        ) {
            Log.e("TTS engine does not support default locale: ${Locale.getDefault()}")
            _language = Locale.UK

            val fallbackLocaleSupport = ttsInstance.setLanguage(_language)
            if (fallbackLocaleSupport != TextToSpeech.LANG_AVAILABLE
                && fallbackLocaleSupport != TextToSpeech.LANG_COUNTRY_AVAILABLE
                && fallbackLocaleSupport != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
            ) {
                Log.e("TTS engine does not support fallback locale: $_language")
                return false
            } else {
                Log.d("TTS engine configured with fallback locale: $_language")
            }

        } else {
            Log.d("TTS engine supports default locale: ${Locale.getDefault()}")
            _language = Locale.getDefault()
            ttsInstance.setLanguage(_language)
        }

        return true
    }

    /**
     * Turns listener events into TextToSpeechStatus updates for one SpeechCallback. onDone and
     * onError unregister the entry before reporting, so each utterance ends with exactly one
     * Finished or Aborted status.
     */
    private fun createSingleUtteranceProgressCallback(identifier: String, callback: SpeechCallback) =
        object : SpeakProgressListener.SingleUtteranceProgressCallback {
            override fun onStart() {
                callback.onNewStatus(TextToSpeechStatus.Speaking(0))
            }

            override fun onDone() {
                speakProgressListener.unregisterCallback(identifier)
                callback.onNewStatus(TextToSpeechStatus.Finished)
            }

            override fun onError(abortReason: AbortReason) {
                speakProgressListener.unregisterCallback(identifier)
                callback.onNewStatus(TextToSpeechStatus.Aborted(abortReason))
            }

            override fun onProgress(progress: Int) {
                callback.onNewStatus(TextToSpeechStatus.Speaking(progress))
            }
        }

    private fun registerCallbackForUtterance(
        identifier: String,
        textLength: Int,
        callback: SpeechCallback,
    ) {
        val progressCallback = createSingleUtteranceProgressCallback(identifier, callback)
        speakProgressListener.registerCallback(identifier, textLength, progressCallback)
    }

    /**
     * The listener is detached first so no engine events arrive during teardown. Pending callbacks
     * then get ENGINE_SHUTDOWN and unregister themselves. stopSpeaking's own clear therefore finds
     * none of them, and they do not also receive SPEAKING_INTERRUPTED.
     */
    private fun shutdownEngine() {
        Log.d("Shutting down TextToSpeech engine")
        tts?.setOnUtteranceProgressListener(null)
        speakProgressListener.clearCallbacks(AbortReason.ENGINE_SHUTDOWN)
        stopSpeaking()
        tts?.shutdown()
        // Resetting both fields lets getLanguage fall back to the default locale and lets
        // startEngine run again.
        _language = null
        tts = null
    }

}
