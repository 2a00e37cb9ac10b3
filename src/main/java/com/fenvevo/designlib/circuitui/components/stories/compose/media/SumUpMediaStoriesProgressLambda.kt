/*
 * Shows a circular loading indicator inside an animated-visibility block. Its indicator and track
 * colors come from the light progress-bar theme's color attributes, resolved against the current
 * theme.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryProgressBarTheme
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

internal val SumUpMediaProgressIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
  val theme = SumUpStoryProgressBarTheme.Light
  CircularProgressIndicator(
    color = colorFromAttr(theme.indicatorColorResId),
    trackColor = colorFromAttr(theme.trackColorResId),
  )
}
