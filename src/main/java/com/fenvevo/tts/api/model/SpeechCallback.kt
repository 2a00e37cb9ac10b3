/*
 * A single-method callback that Kotlin callers can pass as a lambda; it receives each new speech
 * status.
 */
package com.fenvevo.tts.api.model

fun interface SpeechCallback {
    fun onNewStatus(status: TextToSpeechStatus)
}
