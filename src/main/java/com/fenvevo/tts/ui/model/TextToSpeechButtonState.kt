package com.fenvevo.tts.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvevo.tts.api.model.AbortReason
import com.fenvevo.tts.api.model.TextToSpeechStatus
import kotlinx.parcelize.Parcelize

/**
 * State of text to speech button.
 */
sealed interface TextToSpeechButtonState : Parcelable {

    /**
     * Entry point for text to speech feature. Only the start button is shown in this state.
     */
    @Parcelize
    data object EntryPoint : TextToSpeechButtonState

    /**
     * Disabled state for the speech button, used when TTS was aborted for a reason other
     * than an interruption of speaking.
     *
     * The button is shown but not enabled.
     */
    @Parcelize
    data object Disabled : TextToSpeechButtonState

    /**
     * Used when TTS has finished or speaking was interrupted. Clicking the button replays it.
     */
    @Parcelize
    data object Replay : TextToSpeechButtonState

    /**
     * Used while TTS is preparing or speaking. A progress of 0 shows indeterminate progress.
     *
     * Clicking the button stops speaking.
     */
    @Parcelize
    data class Playing(val progress: Int) : TextToSpeechButtonState

    companion object {

        /**
         * Helper function to map [TextToSpeechStatus] to button state.
         */
        @JvmStatic
        fun fromTextToSpeechStatus(textToSpeechStatus: TextToSpeechStatus): TextToSpeechButtonState {
            return when (textToSpeechStatus) {
                is TextToSpeechStatus.Aborted -> {
                    // Only interrupted speech can be replayed; any other abort reason disables the
                    // button.
                    if (textToSpeechStatus.reason == AbortReason.SPEAKING_INTERRUPTED) {
                        Replay
                    } else {
                        Disabled
                    }
                }
                // Finished speech can be replayed from the start.
                TextToSpeechStatus.Finished -> Replay
                // Preparing has no progress yet, so 0 makes the view show indeterminate progress.
                // A Speaking progress of 0 is shown the same way.
                TextToSpeechStatus.Preparing -> Playing(0)
                is TextToSpeechStatus.Speaking -> Playing(textToSpeechStatus.progress)
            }
        }
    }
}
