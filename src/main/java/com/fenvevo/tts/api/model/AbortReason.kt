package com.fenvevo.tts.api.model

/**
 * Reasons carried by TextToSpeechStatus.Aborted when speaking ends without finishing.
 */
enum class AbortReason {
    /**
     * The text-to-speech engine has not been started.
     */
    ENGINE_NOT_STARTED,

    /**
     * The text could not be queued for speaking.
     */
    QUEUEING_FAILED,

    /** Failure related to an invalid parameter or request. */
    ERROR_INVALID_REQUEST,

    /** Failure due to a network connectivity issue. */
    ERROR_NETWORK,

    /** The voice data has not been installed yet. */
    ERROR_NOT_INSTALLED_YET,

    /** Failure related to the output. */
    ERROR_OUTPUT,

    /** Failure of the text-to-speech service. */
    ERROR_SERVICE,

    /** Failure related to the engine failing to synthesize speech. */
    ERROR_SYNTHESIS,

    /**
     * An unknown error occurred during speaking and a state cannot be
     * determined.
     */
    ERROR_UNKNOWN_DURING_SPEAKING,

    /**
     * The speaking was stopped due to `stopSpeaking`.
     */
    SPEAKING_INTERRUPTED,

    /**
     * Unlike SPEAKING_INTERRUPTED, which comes from stopSpeaking, this names the engine shutting
     * down.
     */
    ENGINE_SHUTDOWN
}
