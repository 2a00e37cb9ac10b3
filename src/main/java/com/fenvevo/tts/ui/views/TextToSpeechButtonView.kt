/*
 * Renders a TextToSpeechButtonState either as a start button or as an action button with a
 * progress indicator, and routes clicks to listeners chosen by that state. setState stores the
 * state first and then refreshes visibility, enabled look and progress, so the three update
 * methods read the field rather than a parameter. The action button's click handler checks the
 * state at click time, so listeners can be set or replaced after construction. The state is saved
 * in a Bundle next to the superclass state and is applied again through setState on restore.
 */
package com.fenvevo.tts.ui.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenvevo.tts.R
import com.fenvevo.tts.databinding.TextToSpeechButtonViewBinding
import com.fenvevo.tts.ui.model.TextToSpeechButtonState

/**
 * Text to speech button view component, which shows the given [TextToSpeechButtonState]
 * and forwards clicks to the registered listeners.
 */
class TextToSpeechButtonView : FrameLayout {

    /**
     * Inflation happens on first access, which is in the init block, so the child views exist and
     * are attached to this layout before any update runs.
     */
    private val binding by lazy { TextToSpeechButtonViewBinding.inflate(LayoutInflater.from(context), this, true) }

    var stopClickListener: OnClickListener? = null

    var replayClickListener: OnClickListener? = null

    /**
     * This must stay declared above init, because Kotlin runs initializers in order and init reads
     * this field before any caller sets a state.
     */
    private var state: TextToSpeechButtonState = TextToSpeechButtonState.EntryPoint

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    init {
        binding.btnTts.setOnClickListener {
            // Playing routes the click to stop and Replay to replay; EntryPoint and Disabled
            // ignore it, and Disabled also turns the button off.
            when (state) {
                is TextToSpeechButtonState.Playing -> {
                    stopClickListener?.onClick(it)
                }
                TextToSpeechButtonState.Replay -> {
                    replayClickListener?.onClick(it)
                }
                else -> {
                    // no-op
                }
            }
        }

        // Applies the default EntryPoint, so only the start button shows right after construction.
        setState(state)
    }

    fun setOnStartClickListener(listener: OnClickListener) {
        binding.btnStart.setOnClickListener(listener)
    }

    fun setState(state: TextToSpeechButtonState) {
        this.state = state

        updateVisibility()

        updateEnabled()

        updateProgress()
    }

    private fun updateVisibility() {
        when (state) {
            is TextToSpeechButtonState.EntryPoint -> {
                binding.btnStart.visibility = View.VISIBLE
                binding.btnTts.visibility = View.GONE
                binding.progress.visibility = View.GONE
            }
            TextToSpeechButtonState.Disabled -> {
                binding.btnStart.visibility = View.GONE
                binding.btnTts.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
            }
            is TextToSpeechButtonState.Playing,
            TextToSpeechButtonState.Replay -> {
                binding.btnStart.visibility = View.GONE
                binding.btnTts.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    private fun updateEnabled() {
        // EntryPoint leaves the action button's look untouched, since updateVisibility has already
        // hidden it.
        when (state) {
            is TextToSpeechButtonState.EntryPoint -> {
                // no-op
            }
            is TextToSpeechButtonState.Playing -> {
                binding.btnTts.isEnabled = true
                binding.btnTts.setImageResource(R.drawable.ic_stop)
                binding.btnTts.setBackgroundResource(R.drawable.btn_tts_playing_background)
            }
            TextToSpeechButtonState.Replay -> {
                binding.btnTts.isEnabled = true
                binding.btnTts.setImageResource(R.drawable.ic_speaker)
                binding.btnTts.setBackgroundResource(R.drawable.btn_tts_replay_background)
            }
            TextToSpeechButtonState.Disabled -> {
                binding.btnTts.isEnabled = false
                binding.btnTts.setImageResource(R.drawable.ic_speaker)
                binding.btnTts.setBackgroundResource(R.drawable.btn_tts_replay_background)
            }
        }
    }

    private fun updateProgress() {
        // Outside Playing the bar is reset, so in Replay the visible indicator shows empty.
        if (state !is TextToSpeechButtonState.Playing) {
            binding.progress.isIndeterminate = false
            binding.progress.progress = 0
        } else {
            val progress = state as TextToSpeechButtonState.Playing
            // For example, Playing(0) spins indeterminately and returns before touching max, while
            // Playing(40) sets max to 100 and fills 40 of it.
            val isIndeterminate = progress.progress == 0
            binding.progress.isIndeterminate = isIndeterminate
            if (isIndeterminate) return

            binding.progress.max = 100
            binding.progress.progress = progress.progress
        }
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Only Bundles written by onSaveInstanceState take this path; if the button state is
            // missing, it falls back to EntryPoint.
            super.onRestoreInstanceState(state.getParcelable(SUPER_STATE_KEY))
            val ttsState = state.getParcelable<TextToSpeechButtonState>(STATE_KEY)
                ?: TextToSpeechButtonState.EntryPoint
            this.state = ttsState
            setState(ttsState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The superclass state is nested here so onRestoreInstanceState can hand it back
            // unchanged.
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putParcelable(STATE_KEY, state)
        }
    }

    private companion object {

        const val SUPER_STATE_KEY = "superState"

        const val STATE_KEY = "buttonState"
    }
}
