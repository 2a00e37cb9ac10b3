package com.fenvevo.tts.api.di

/**
 * The dependencies the TTS module takes from its host's graph; it needs none beyond the context.
 */
interface TtsComponent
