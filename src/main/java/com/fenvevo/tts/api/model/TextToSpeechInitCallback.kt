package com.fenvevo.tts.api.model

interface TextToSpeechInitCallback {
    fun onEngineReady()

    fun onEngineInitializationFailed()

    /**
     * startEngine was called while an engine already exists.
     */
    fun onEngineInitializationAlreadyCalled()
}
