/*
 * Declares a singleton-scoped Dagger component that reuses the bindings a supplied TtsComponent
 * exposes.
 */
package com.fenvevo.tts.implementation.di

import android.content.Context
import com.fenvevo.tts.api.di.TtsComponent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(dependencies = [TtsComponent::class])
internal interface TtsInternalComponent {

    @Component.Factory
    interface Factory {
        /**
         * The Context passed here becomes injectable as itself inside this component's graph.
         */
        fun create(@BindsInstance context: Context, ttsComponent: TtsComponent): TtsInternalComponent
    }
}
