/*
 * Wraps an ExoPlayer built from the given context and renderers factory, and registers itself as
 * that player's own Player.Listener. The listener callbacks copy playback facts into Compose
 * snapshot state: ready, ended and error flags come from playback state changes, the paused flag
 * from play-when-ready changes, and duration and item index from item transitions and readiness.
 * Video size is copied as it changes, and the position is polled on the supplied coroutine scope
 * while playback runs. Composables read all of these through the @Stable getters, and most other
 * callbacks are left empty.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import android.content.Context
import androidx.annotation.CallSuper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ExoPlayer members not overridden here go to the built instance, so calls such as getDuration(),
 * currentPosition and currentMediaItemIndex inside this class read the delegate.
 */
@Suppress("TooManyFunctions")
class SumUpMediaPlayer(
  context: Context,
  rendererFactory: RenderersFactory,
  private val scope: CoroutineScope,
) :
  ExoPlayer by ExoPlayer.Builder(context, rendererFactory).build(), Player.Listener {

  /**
   * neverEqualPolicy makes every write notify readers, even when the value is unchanged, so
   * writing true twice still invalidates observers.
   */
  private val isReadyHolder: MutableState<Boolean> =
    mutableStateOf(false, neverEqualPolicy())
  private val isPlayingHolder: MutableState<Boolean> =
    mutableStateOf(false, neverEqualPolicy())
  private val isPausedHolder: MutableState<Boolean> =
    mutableStateOf(false, neverEqualPolicy())
  private val isEndedHolder: MutableState<Boolean> =
    mutableStateOf(false, neverEqualPolicy())
  private val isErrorHolder: MutableState<Boolean> =
    mutableStateOf(false, neverEqualPolicy())
  /**
   * The int state uses the default equality policy, so writing the same index again does not
   * notify readers.
   */
  private val currentItemIndexHolder: MutableIntState =
    mutableIntStateOf(0)
  private val durationHolder: MutableState<Duration> =
    mutableStateOf(Duration.ZERO, neverEqualPolicy())
  /**
   * Holds milliseconds; it is reset to 0 on each item transition and refreshed by the polling loop
   * in onIsPlayingChanged.
   */
  private val currentPositionHolder: MutableLongState = mutableLongStateOf(0)
  /**
   * Stays VideoSize.UNKNOWN until the first onVideoSizeChanged callback arrives.
   */
  private val videoSizeHolder =
    mutableStateOf(VideoSize.UNKNOWN, neverEqualPolicy())

  private fun setReady(isReady: Boolean) {
    isReadyHolder.value = isReady
  }

  private fun setPlaying(isPlaying: Boolean) {
    isPlayingHolder.value = isPlaying
  }

  private fun setPaused(isPaused: Boolean) {
    isPausedHolder.value = isPaused
  }

  private fun setEnded(isEnded: Boolean) {
    isEndedHolder.value = isEnded
  }

  private fun setError(isError: Boolean) {
    isErrorHolder.value = isError
  }

  private fun setCurrentItemIndex(index: Int) {
    currentItemIndexHolder.intValue = index
  }

  private fun setDuration(duration: Duration) {
    durationHolder.value = duration
  }

  @Stable
  fun currentPositionState() = currentPositionHolder.longValue

  @Stable
  val duration: Duration
    get() = durationHolder.value

  @Stable
  val isReady get() = isReadyHolder.value

  @Stable
  fun playingState() = isPlayingHolder.value

  @Stable
  val isPaused get() = isPausedHolder.value

  /**
   * Derived on each read: with all flags false at start it returns true, and after a user pause it
   * returns false because isPaused is true.
   */
  @Stable
  fun isLoadingState() = !playingState() && !isPaused && !isError

  @Stable
  val isEnded get() = isEndedHolder.value

  @Stable
  val isError get() = isErrorHolder.value

  @Stable
  val currentItemIndex get() = currentItemIndexHolder.intValue

  /**
   * Any index above 0 counts as having a previous item, for example 1 gives true and 0 gives
   * false; repeat and shuffle modes are not consulted, and the index is read from the delegate
   * rather than from a state holder.
   */
  @Stable
  override fun hasPreviousMediaItem() = currentMediaItemIndex > 0

  @Stable
  fun videoSizeState() = videoSizeHolder.value

  private fun setVideoSize(videoSize: VideoSize) {
    videoSizeHolder.value = videoSize
  }

  private fun setCurrentPosition(currentPosition: Long) {
    currentPositionHolder.longValue = currentPosition
  }

  init {
    // Registering this object as its own listener is what drives every holder; without it none of
    // the state would ever change.
    this.addListener(this)
    // Output starts muted.
    volume = 0f
  }

  @CallSuper
  override fun onEvents(player: Player, events: Player.Events) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onTracksChanged(tracks: Tracks) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onCues(cues: CueGroup) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onMetadata(metadata: Metadata) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onAudioSessionIdChanged(audioSessionId: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onVolumeChanged(volume: Float) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onVideoSizeChanged(videoSize: VideoSize) {
    // Forwards each reported size to the holder for composables to read.
    setVideoSize(videoSize)
  }

  @CallSuper
  open override fun onSurfaceSizeChanged(width: Int, height: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onRenderedFirstFrame() {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onCues(cues: MutableList<Cue>) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    // Progress restarts at zero for the new item before any poll runs.
    setCurrentPosition(0)
    // The delegate's millisecond duration becomes a Duration here, and it is read again on
    // STATE_READY in case it was not yet known at transition time.
    setDuration(getDuration().milliseconds)
    setCurrentItemIndex(currentMediaItemIndex)
    // Each new item starts automatically, even after a user pause; the resulting
    // onPlayWhenReadyChanged clears the paused flag.
    playWhenReady = true
  }

  @CallSuper
  open override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onIsLoadingChanged(isLoading: Boolean) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onLoadingChanged(isLoading: Boolean) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onTrackSelectionParametersChanged(
    trackSelectionParameters: TrackSelectionParameters,
  ) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPlayerError(error: PlaybackException) {
    // Cleared only when playback next reaches STATE_READY.
    setError(true)
  }

  @CallSuper
  open override fun onPlayerErrorChanged(error: PlaybackException?) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPositionDiscontinuity(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
  ) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPlaybackStateChanged(playbackState: Int) {
    // IDLE and BUFFERING change nothing, so the ready flag, which is never set back to false,
    // stays true during rebuffering.
    when (playbackState) {
      Player.STATE_READY -> {
        setReady(true)
        // Reaching READY clears an earlier error and end state, so a retried or restarted item
        // shows as healthy again.
        setError(false)
        setEnded(false)
        setDuration(getDuration().milliseconds)
        setCurrentItemIndex(currentMediaItemIndex)
      }

      Player.STATE_ENDED -> {
        // Ended is cleared again on the next STATE_READY.
        setEnded(true)
      }
    }
  }

  @CallSuper
  open override fun onPositionDiscontinuity(reason: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    // doesn't require any actions.
  }

  open override fun onIsPlayingChanged(isPlaying: Boolean) {
    setPlaying(isPlaying)
    // Each change launches a coroutine. One launched for false exits at once, because the captured
    // isPlaying is false. One launched for true runs until the holder turns false, so it stops
    // within about 100 ms of playback stopping; 3 seconds of play gives roughly 30 position
    // updates.
    scope.launch {
      // Polls the playback position until playback stops.
      while (isPlaying && playingState()) {
        setCurrentPosition(currentPosition)
        delay(100)
      }
    }
  }

  @CallSuper
  open override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    // Paused is set only when play-when-ready turns off by user request or at the end of a media
    // item. Other reasons leave it false, so isLoadingState reports loading; for example, pause()
    // gives USER_REQUEST and sets paused to true.
    setPaused(!playWhenReady && (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST ||
      reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM))
  }

  @CallSuper
  open override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onRepeatModeChanged(repeatMode: Int) {
    // doesn't require any actions.
  }

  @CallSuper
  open override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    // doesn't require any actions.
  }
}
