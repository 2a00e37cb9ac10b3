/*
 * Holds the playback state for a sequence of timed stories and drives it from a coroutine that
 * adds fixed steps to the elapsed time, moving to the next story, pausing or ending once a story's
 * duration is reached. All public state is Compose state, so readers recompose as it changes. The
 * remembering function ties one player to the composition's coroutine scope and, optionally,
 * starts and pauses it with the host lifecycle.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.solid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.fenvevo.designlib.circuitui.components.stories.models.SumUpSolidFillStoryUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val UPDATE_RATE_IN_MILLIS = 100L

class SumUpSolidFillStoryPlayer(
    private val stories: List<SumUpSolidFillStoryUiModel>,
    private val isRepeatable: Boolean,
    private val scope: CoroutineScope,
) {

    var currentIndex: Int by mutableIntStateOf(0)
        private set

    /**
     * Elapsed time in the current story; it grows by UPDATE_RATE_IN_MILLIS per step and returns to
     * 0 whenever a seek changes the story.
     */
    var timestamp: Long by mutableLongStateOf(0)
        private set

    var isPlaying: Boolean by mutableStateOf(false)
        private set

    /**
     * Set only when the last story finishes without repeat, or the list is empty; the scope is
     * cancelled at the same moment.
     */
    var isEnded: Boolean by mutableStateOf(false)
        private set

    var story: SumUpSolidFillStoryUiModel? by mutableStateOf(stories.firstOrNull())
        private set

    var pauseAtEndOfStory: Boolean by mutableStateOf(false)

    private var playbackJob: Job? = null

    fun play() {
        isPlaying = true
        // Cancelling first keeps a single loop running, so repeated resumes never stack loops.
        playbackJob?.cancel()
        // Advances the timestamp in fixed steps until playback stops or the scope is cancelled.
        playbackJob = scope.launch {
            if (!isPlaying) return@launch
            delay(UPDATE_RATE_IN_MILLIS)
            do {
                timestamp += UPDATE_RATE_IN_MILLIS
                // A story lasting 3000 ms ends on the 30th step; a null story has duration 0, so
                // the first step ends it.
                if (timestamp >= durationInMillis) {
                    if (pauseAtEndOfStory) {
                        // With the flag still set, a later play() adds one step, is still at or
                        // past the end, and pauses again, so playback stays put until the flag is
                        // cleared or a seek resets the timestamp.
                        pause()
                    } else {
                        // isPlaying is still true here, so this same loop keeps running for the
                        // next story.
                        seekToNext()
                    }
                }
                if (!isPlaying) return@launch
                delay(UPDATE_RATE_IN_MILLIS)
            } while (true)
        }
    }

    val durationInMillis get() = story?.durationInMillis ?: 0L

    val storiesCount get() = stories.size

    fun hasNext() = currentIndex < stories.lastIndex

    fun hasPrevious() = currentIndex > 0

    fun pause() {
        isPlaying = false
    }

    fun release() {
        // Cancels the composition's scope along with the loop, so later play() calls start
        // nothing.
        scope.cancel()
    }

    fun seekToNext() {
        when {
            currentIndex < stories.lastIndex -> {
                currentIndex++
                story = stories[currentIndex]
                timestamp = 0
                if (!isPlaying) play()
            }
            !isRepeatable || stories.isEmpty() -> {
                isEnded = true
                release()
            }
            else -> {
                currentIndex = 0
                story = stories[currentIndex]
                timestamp = 0
                if (!isPlaying) play()
            }
        }
    }

    /**
     * On the first story the index and timestamp stay as they are; the call only resumes playback.
     */
    fun seekToPrevious() {
        if (currentIndex > 0) {
            currentIndex--
            story = stories[currentIndex]
            timestamp = 0
        }
        if (!isPlaying) play()
    }
}

@Composable
fun rememberSolidFillStoryPlayerState(
    list: List<SumUpSolidFillStoryUiModel>,
    isRepeatable: Boolean = false,
    observeLifecycle: Boolean = true,
): SumUpSolidFillStoryPlayer {
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so later changes to list or isRepeatable are ignored.
    val state = remember {
        SumUpSolidFillStoryPlayer(
            stories = list,
            isRepeatable = isRepeatable,
            scope = coroutineScope,
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    if (observeLifecycle) {
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // A newly added observer gets ON_RESUME if the owner is already resumed, so
                    // playback starts on its own; without lifecycle observation the caller must
                    // call play().
                    Lifecycle.Event.ON_RESUME -> state.play()
                    Lifecycle.Event.ON_PAUSE -> state.pause()
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    return state
}
