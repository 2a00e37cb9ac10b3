package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * Paints the brush as a rectangle the size of the element over its content.
 */
internal fun Modifier.shimmer(brush: Brush) = composed {
    var rectSize by remember {
        mutableStateOf(IntSize(0, 0), neverEqualPolicy())
    }
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .onGloballyPositioned { rectSize = it.size }
        .drawWithContent {
        // Content is drawn first so the brush rectangle lands on top of it rather than beneath.
        drawContent()
        drawRect(
            brush = brush,
            size = size,
        )
    }
}

/**
 * Creates a shimmering [Brush] animation.
 *
 * @param durationMillis Defines how long does the animation take to complete one cycle.
 * @param delayMillis Defines the width of the gradient, which is also added to the animated distance.
 * @param angleDegrees Defines in degrees the angle of the shimmering animation.
 * @param baseColor Defines the base [Color] of the Brush, it will be faded to 30% opacity at the start and the end,
 * with 50% opacity in between and full opacity in the middle.
 */
@Composable
internal fun shimmerBrush(
    durationMillis: Int = 2500,
    delayMillis: Int = 500,
    angleDegrees: Float = 270f,
    baseColor: Color = Color.White,
): Brush {
    val transition = rememberInfiniteTransition()
    // Runs linearly from 0 to durationMillis + delayMillis over durationMillis, then restarts at
    // 0. With the defaults it covers 0 to 3000 in 2500 ms.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + delayMillis).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
            ),
        ),
    )

    // The gradient starts delayMillis behind the animated value on x and ends at it, with
    // angleDegrees as the end y. With the defaults and value 1000, it runs from (500, 0) to (1000,
    // 270).
    return Brush.linearGradient(
        colors = listOf(
            baseColor.copy(alpha = 0.3f),
            baseColor.copy(alpha = 0.5f),
            baseColor.copy(alpha = 1.0f),
            baseColor.copy(alpha = 0.5f),
            baseColor.copy(alpha = 0.3f),
        ),
        start = Offset(translateAnimation.value - delayMillis, 0f),
        end = Offset(translateAnimation.value, angleDegrees),
    )
}

@Preview
@Composable
private fun ShimmeringPreview() {
    OneDesignLanguageTheme {
    }
}
