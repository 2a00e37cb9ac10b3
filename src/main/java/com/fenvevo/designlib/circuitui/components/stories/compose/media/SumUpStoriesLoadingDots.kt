/*
 * One infinite transition drives three alpha animations, each going between 0.3 and 1 over 600 ms
 * and then reversing. Dot n waits n × 200 ms before its fade, so dot 0 starts at once and dot 2
 * waits 400 ms.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryProgressBarTheme
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

/** Three dots in the light progress-bar colour, fading in turn while a story loads. */
@Composable
internal fun SumUpStoriesLoadingDots(modifier: Modifier = Modifier) {
    // Always takes the colour attribute of the Light progress-bar theme.
    val color = colorFromAttr(SumUpStoryProgressBarTheme.Light.indicatorColorResId)
    val transition = rememberInfiniteTransition(label = "SumUpStoriesLoadingDots")
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.byte)) {
        // The delay is inside the tween, so it is applied on every repeat, not only the first.
        repeat(3) { index ->
            val alpha by transition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(600, delayMillis = index * 200), RepeatMode.Reverse),
                label = "dot$index",
            )
            // Alpha comes before background, so the circle's fill fades.
            Box(Modifier.size(8.dp).alpha(alpha).background(color, CircleShape))
        }
    }
}
