/*
 * Lets Hilt's application-wide component supply TextToSpeechApiImpl wherever TextToSpeechApi is
 * injected.
 */
package com.fenvevo.tts.implementation.di

import com.fenvevo.tts.api.TextToSpeechApi
import com.fenvevo.tts.implementation.TextToSpeechApiImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface HiltTextToSpeechModule {

    /**
     * Singleton scope makes every injection point share one implementation instance for the
     * lifetime of the application component.
     */
    @Binds
    @Singleton
    fun bindTextToSpeechApi(textToSpeechApiImpl: TextToSpeechApiImpl): TextToSpeechApi
}
