/*
 * Builds and remembers a media player for stories. Still images reach the caller as Compose
 * bitmaps, and a frame listener reports when video frames are rendering again. When lifecycle
 * handling is on, the player plays on resume and pauses on pause. When the composition leaves or
 * the lifecycle owner changes, outputs are detached and the player is released, and a fresh player
 * is built for the new owner.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import android.graphics.Bitmap
import android.media.MediaFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

@Composable
internal fun rememberMediaPlayerState(
  repeat: Boolean = false,
  handleLifecycle: Boolean = true,
  onMediaImageAvailable: (ImageBitmap) -> Unit = {},
  onMediaImageDisabled: () -> Unit = {},
): SumUpMediaPlayer {
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()
  // The factory is remembered without keys, so its image output keeps the onMediaImageAvailable
  // lambda from the first composition.
  val renderersFactory = remember {
    SumUpRenderersFactory(context).apply {
      setImageOutput(object : ImageOutput {
        override fun onDisabled() {

        }

        override fun onImageAvailable(presentationTimeUs: Long, bitmap: Bitmap) {
          onMediaImageAvailable(bitmap.asImageBitmap())
        }
      })
    }
  }
  val lifecycle = LocalLifecycleOwner.current
  // A new player is created when the lifecycle owner changes, since the old one is released.
  val mediaPlayer = remember(if (handleLifecycle) lifecycle else null) {
    SumUpMediaPlayer(
      context = context,
      rendererFactory = renderersFactory,
      scope = coroutineScope,
    )
  }
  // This is reapplied on every recomposition, so a changed repeat flag reaches the current player.
  mediaPlayer.repeatMode = if (repeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF

  // Keyed on the callback, so passing a new onMediaImageDisabled produces a new frame lambda.
  val onVideoFrameAboutToBeRendered = remember(onMediaImageDisabled) {
    { presentationTimeUs: Long, _: Long, _: Format, _: MediaFormat? ->
      // A video frame with a positive timestamp means the player is back in video mode.
      if (presentationTimeUs > 0L) {
        onMediaImageDisabled()
      }
    }
  }
  val videoFrameMetadataListener = VideoFrameMetadataListener(onVideoFrameAboutToBeRendered)
  mediaPlayer.setVideoFrameMetadataListener(videoFrameMetadataListener)
  // When this is false, this function never pauses, plays or releases the player, so the caller
  // must.
  if (handleLifecycle) {
    DisposableEffect(lifecycle) {
      val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
          Lifecycle.Event.ON_RESUME -> mediaPlayer.play()
          Lifecycle.Event.ON_PAUSE -> mediaPlayer.pause()
          else -> Unit
        }
      }
      lifecycle.lifecycle.addObserver(lifecycleObserver)
      // The observer is removed before release, so no resume or pause event reaches a released
      // player. Outputs are detached before release() as well.
      onDispose {
        lifecycle.lifecycle.removeObserver(lifecycleObserver)
        mediaPlayer.apply {
          setImageOutput(null)
          clearVideoFrameMetadataListener(videoFrameMetadataListener)
          release()
        }
      }
    }
  }
  return mediaPlayer
}
