package com.fenvevo.designlib.circuitui.components.headerbar.compose.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * # Header Bar Button
 *
 * @param onClick The callback to be invoked when this button is clicked.
 * @param modifier The [Modifier] to be applied to the button.
 * @param enabled Controls the enabled state of the button.
 *   When `false`, this button will not be clickable.
 * @param showProgressIndicator Indicates whether to show a progress indicator
 *   instead of the content. While it is shown, the button is not clickable.
 * @param colors The [SumUpHeaderBarButtonColors] to controls the colors of the
 *   button according to its state.
 * @param interactionSource The [MutableInteractionSource] representing the
 *   stream of Interactions for this button. You can create and pass in your own
 *   `remember`ed instance to observe [Interaction]s and customize the appearance
 *   / behavior of this button in different states.
 * @param content The content of the button.
 */
@Composable
public fun SumUpHeaderBarButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  showProgressIndicator: Boolean = false,
  colors: SumUpHeaderBarButtonColors = SumUpHeaderBarButtonDefaults.headerBarButtonColors(),
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  content: @Composable () -> Unit,
): Unit {
  // These states come from the same source the clickable uses. With indication set to null, they
  // drive the only press, focus and hover feedback: the scale and the colors.
  val isPressed by interactionSource.collectIsPressedAsState()
  val isFocused by interactionSource.collectIsFocusedAsState()
  val isHovered by interactionSource.collectIsHoveredAsState()

  // Shrinks to 90% while pressed and returns to full size on release, over 100 ms each way.
  val scale by animateFloatAsState(
    targetValue = if (isPressed) 0.9f else 1f,
    animationSpec = tween(durationMillis = 100),
    label = "pressHeaderBarButtonScale",
  )
  // The target color also depends on the progress state, so starting or stopping loading animates
  // like any other state change.
  val containerColor by animateColorAsState(
    targetValue = colors.containerColor(
      isEnabled = enabled,
      isPressed = isPressed,
      isFocused = isFocused,
      isHovered = isHovered,
      isInProgress = showProgressIndicator,
    ).value,
    animationSpec = tween(durationMillis = 100),
    label = "pressHeaderBarButtonContainerColorAnimation",
  )
  val contentColor by animateColorAsState(
    targetValue = colors.contentColor(
      isEnabled = enabled,
      isPressed = isPressed,
      isFocused = isFocused,
      isHovered = isHovered,
      isInProgress = showProgressIndicator,
    ).value,
    animationSpec = tween(durationMillis = 100),
    label = "pressHeaderBarButtonContentColorAnimation",
  )

  // Order matters: the minimum sizes come first, so scaling only shrinks the drawing and not the
  // measured size. The clip comes before the background, so the fill follows the shape. Clicks are
  // off while the progress indicator shows, even when enabled is true.
  Box(
    modifier = modifier
      .minimumInteractiveComponentSize()
      .defaultMinSize(
        minWidth = SumUpHeaderBarButtonDefaults.minWidth,
        minHeight = SumUpHeaderBarButtonDefaults.minHeight,
      )
      .scale(scale)
      .clip(SumUpHeaderBarButtonDefaults.shape)
      .background(containerColor)
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled && !showProgressIndicator,
        role = Role.Button,
        onClick = onClick,
      ),
    contentAlignment = Alignment.Center,
  ) {
    // Content that reads LocalContentColor picks up the animated color without taking a color
    // parameter.
    CompositionLocalProvider(value = LocalContentColor provides contentColor) {
      if (showProgressIndicator) {
        // Semantics are cleared, so accessibility services don't announce the spinner as a
        // separate node. The track is transparent, so only the arc in the content color is drawn.
        CircularProgressIndicator(
          modifier = Modifier
            .size(SumUpHeaderBarButtonDefaults.progressIndicatorSize)
            .clearAndSetSemantics {},
          color = contentColor,
          strokeWidth = SumUpHeaderBarButtonDefaults.progressIndicatorStrokeWidth,
          trackColor = Color.Transparent,
          strokeCap = StrokeCap.Round,
        )
      } else {
        content.invoke()
      }
    }
  }
}
