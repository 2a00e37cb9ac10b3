/*
 * Shows a player's video in Compose by putting a TextureView inside an AspectRatioFrameLayout and
 * hosting that layout through AndroidView. Both views are created once and reused across
 * recompositions. The texture view is handed to the player on every recomposition, because the
 * call sits outside remember. Two effects keep the views in step with player state: one turns the
 * texture view's visibility on or off, and the other resizes the frame once a known video size
 * arrives while the player is ready.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import android.view.TextureView
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import com.fenvevo.designlib.circuitui.utils.ViewUtils

@Composable
fun SumUpMediaPlayerView(modifier: Modifier = Modifier, player: SumUpMediaPlayer) {
    val context = LocalContext.current

    val videoTextureView = remember {
        TextureView(context).apply {
            isClickable = false
            layoutParams =
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }.also { player.setVideoTextureView(it) }

    val layout = remember {
        AspectRatioFrameLayout(context).apply {
            addView(videoTextureView)
            setBackgroundColor(Color.Black.toArgb())
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            layoutParams =
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    // update videoTextureView visibility
    LaunchedEffect(
        player.playingState(),
        player.isPaused,
        player.isError,
    ) {
        // The view is visible while playing or paused and hidden on error, so a failed video shows
        // the frame's black background.
        ViewUtils.visible(
            videoTextureView,
            (player.playingState() || player.isPaused) && !player.isError,
        )
    }

    // update aspect ratio
    LaunchedEffect(
        player.videoSizeState(),
        player.isReady,
    ) {
        // UNKNOWN or null sizes and non-ready states are skipped, so the frame keeps its last
        // ratio until real dimensions are reported.
        if (player.videoSizeState().takeIf { it != VideoSize.UNKNOWN && player.isReady } != null) {
            layout.updateAspectRation(player.videoSizeState()!!)
        }
    }

    AndroidView(
        modifier = modifier,
        factory = { layout },
    )
}

private fun AspectRatioFrameLayout.updateAspectRation(videoSize: VideoSize) {
    val width = videoSize.width
    val height = videoSize.height
    val unappliedRotationDegrees = videoSize.unappliedRotationDegrees
    // For example, 1920x1080 with a pixel ratio of 1 gives about 1.78, and a 90 or 270 degree
    // unapplied rotation turns that into about 0.56. If either dimension is zero, the ratio is 0f
    // and is passed on without inversion.
    val aspectRatio =
        if (height != 0 && width != 0) width * videoSize.pixelWidthHeightRatio / height else 0f
    // a video rotated by a quarter turn has its aspect ratio inverted
    setAspectRatio(
        if (aspectRatio > 0f && (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270)) {
            1f / aspectRatio
        } else {
            aspectRatio
        },
    )
}
