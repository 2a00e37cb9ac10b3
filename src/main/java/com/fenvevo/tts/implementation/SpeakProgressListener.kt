/*
 * Routes the Android text-to-speech engine's utterance events to one callback per utterance ID.
 * The callback is looked up in a concurrent map that registerCallback fills and unregisterCallback
 * empties. Range events become a 0–100 percentage using the character count stored at
 * registration, and engine error codes are mapped to AbortReason values before being passed on.
 * Events with a null or unregistered ID are only logged. clearCallbacks reports an error to every
 * callback still registered but removes none of them itself.
 */
package com.fenvevo.tts.implementation

import android.speech.tts.TextToSpeech.ERROR
import android.speech.tts.TextToSpeech.ERROR_INVALID_REQUEST
import android.speech.tts.TextToSpeech.ERROR_NETWORK
import android.speech.tts.TextToSpeech.ERROR_NETWORK_TIMEOUT
import android.speech.tts.TextToSpeech.ERROR_NOT_INSTALLED_YET
import android.speech.tts.TextToSpeech.ERROR_OUTPUT
import android.speech.tts.TextToSpeech.ERROR_SERVICE
import android.speech.tts.TextToSpeech.ERROR_SYNTHESIS
import android.speech.tts.UtteranceProgressListener
import com.fenvevo.android.logging.Log
import com.fenvevo.tts.api.model.AbortReason
import java.util.concurrent.ConcurrentHashMap

internal class SpeakProgressListener : UtteranceProgressListener() {

    private companion object {
        const val MIN_PROGRESS = 0
        const val MAX_PROGRESS = 100
    }

    /**
     * Both maps use the same utterance IDs as keys and are always written and removed together.
     */
    private val callbacks = ConcurrentHashMap<String, SingleUtteranceProgressCallback>()
    private val charCounts = ConcurrentHashMap<String, Int>()

    override fun onStart(utteranceId: String?) {
        sendCallback(utteranceId) { it.onStart() }
    }

    override fun onDone(utteranceId: String?) {
        sendCallback(utteranceId) { it.onDone() }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        // Delegates to the extended onError(String utteranceId, int errorCode) with a generic error code
        onError(utteranceId, ERROR)
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        Log.w("TTS onError called with utteranceId: $utteranceId, errorCode: $errorCode")
        // ERROR_NETWORK and ERROR_NETWORK_TIMEOUT both become ERROR_NETWORK. Any unlisted code,
        // including the generic ERROR passed by the deprecated overload, becomes
        // ERROR_UNKNOWN_DURING_SPEAKING.
        val reason = when(errorCode) {
            ERROR_INVALID_REQUEST -> AbortReason.ERROR_INVALID_REQUEST
            ERROR_NETWORK -> AbortReason.ERROR_NETWORK
            ERROR_NETWORK_TIMEOUT -> AbortReason.ERROR_NETWORK
            ERROR_NOT_INSTALLED_YET -> AbortReason.ERROR_NOT_INSTALLED_YET
            ERROR_OUTPUT -> AbortReason.ERROR_OUTPUT
            ERROR_SERVICE -> AbortReason.ERROR_SERVICE
            ERROR_SYNTHESIS -> AbortReason.ERROR_SYNTHESIS
            else -> AbortReason.ERROR_UNKNOWN_DURING_SPEAKING
        }
        sendCallback(utteranceId) { it.onError(reason) }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        val totalChars = utteranceId?.let { charCounts[it] } ?: 0
        // Progress is the range end as a share of the registered length, using integer division:
        // end 37 of 150 chars gives 37*100/150 = 24. coerceIn caps the result at 100 if end passes
        // the count. A missing or zero count yields 0 instead of dividing by zero.
        val progress = if (totalChars > 0) {
            (end * MAX_PROGRESS / totalChars).coerceIn(MIN_PROGRESS, MAX_PROGRESS)
        } else {
            MIN_PROGRESS
        }
        sendCallback(utteranceId) { it.onProgress(progress) }
    }

    /**
     * The action runs only when the ID is non-null and has a registered callback; otherwise a
     * warning is logged and nothing is called.
     */
    private fun sendCallback(utteranceId: String?, callbackAction: (SingleUtteranceProgressCallback) -> Unit) {
        utteranceId?.let { id ->
            callbacks[id]?.let { callback ->
                callbackAction(callback)
            } ?: Log.w("No callback registered for utterance ID: $id")
        } ?: Log.w("No utterance ID provided for callback action.")
    }

    /**
     * Registering an ID that already exists replaces both its callback and its character count.
     */
    fun registerCallback(utteranceId: String, charCount: Int, callback: SingleUtteranceProgressCallback) {
        Log.d("registerCallback called with utteranceId: $utteranceId")
        callbacks[utteranceId] = callback
        charCounts[utteranceId] = charCount
    }

    fun unregisterCallback(utteranceId: String) {
        Log.d("unregisterCallback called with utteranceId: $utteranceId")
        callbacks.remove(utteranceId)
        charCounts.remove(utteranceId)
    }

    /**
     * Entries stay in the maps unless the callback unregisters itself inside onError.
     */
    fun clearCallbacks(abortReason: AbortReason) {
        Log.d("clearCallbacks called, notifying all callbacks")
        // The values are copied first because the callbacks made by TextToSpeechApiImpl unregister
        // themselves in onError, so the walk runs over a fixed snapshot.
        callbacks.values.toList().forEach {
            it.onError(abortReason)
        }
    }

    /**
     * Receives one utterance's events; onProgress gets a value from 0 to 100.
     */
    internal interface SingleUtteranceProgressCallback {
        fun onStart()
        fun onDone()
        fun onError(abortReason: AbortReason)
        fun onProgress(progress: Int)
    }

}
