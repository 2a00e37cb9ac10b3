package com.fenvevo.tts.api.di

import android.content.Context
import com.fenvevo.tts.implementation.di.DaggerTtsInternalComponent
import com.fenvevo.tts.implementation.di.TtsInternalComponent

/**
 * Manages the setup of dependencies for the TTS module.
 *
 * This handler uses Dagger to create the internal component of the TTS module from the
 * [TtsComponent] it is given.
 */
object TtsDaggerHandler {

    /** Internal reference to the generated TTS component. Set once during setup. */
    internal lateinit var ttsInternalComponent: TtsInternalComponent
        /**
         * Only setupDaggerHandler assigns this. Reading it before setup throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * Sets up the Dagger dependency graph for the TTS module. This must be called before any
     * class attempts to inject a dependency.
     *
     * @param context An Android context, usually the Application context.
     * @param ttsComponent The TTS component providing the dependencies of this module.
     */
    fun setupDaggerHandler(context: Context, ttsComponent: TtsComponent) {
        // Each call builds a new graph and replaces the previous reference.
        ttsInternalComponent = DaggerTtsInternalComponent.factory().create(
            context,
            ttsComponent,
        )
    }
}
