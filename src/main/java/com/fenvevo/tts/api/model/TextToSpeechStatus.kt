package com.fenvevo.tts.api.model

/**
 * The set of statuses is closed, so an exhaustive when over them needs no else branch.
 */
sealed class TextToSpeechStatus {
    /**
     * The text-to-speech engine is preparing.
     */
    data object Preparing : TextToSpeechStatus()

    /**
     * The text-to-speech engine is currently speaking.
     */
    data class Speaking(val progress: Int) : TextToSpeechStatus()

    /**
     * The text-to-speech engine has finished speaking.
     */
    data object Finished : TextToSpeechStatus()

    /**
     * The speaking was aborted for the given [reason].
     */
    data class Aborted(val reason: AbortReason) : TextToSpeechStatus()
}
