/*
 * Detects one press per gesture and, on release, reports either a short tap or a long press. The
 * split depends on how long the pointer stayed down compared with the platform long-press timeout.
 * onPress fires as soon as the pointer goes down, and exactly one release callback fires only if
 * the gesture ends in a normal lift.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.input

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

internal suspend fun PointerInputScope.detectTapGestures(
  onPress: (() -> Unit)? = null,
  onPressRelease: ((Offset) -> Unit)? = null,
  onLongPressRelease: (() -> Unit)? = null,
) {
  coroutineScope {
    awaitEachGesture {
      val down = awaitFirstDown()
      val pressStartPosition = down.position
      // Consuming the down keeps other gesture handlers from acting on the same press.
      down.consume()

      val pressStartTimestamp = System.currentTimeMillis()
      onPress?.invoke()

      val timeout = viewConfiguration.longPressTimeoutMillis
      // This returns null when the gesture is cancelled, for example when the pointer leaves the
      // bounds or another handler consumes it. In that case neither release callback fires.
      val secondUp = waitForUpOrCancellation(pass = PointerEventPass.Main)

      if (secondUp != null) {
        secondUp.consume()

        // With a 500 ms timeout, a press held for 600 ms calls onLongPressRelease, while one held
        // for 200 ms calls onPressRelease.
        if (System.currentTimeMillis() - pressStartTimestamp >= timeout) {
          onLongPressRelease?.invoke()
        } else {
          // This reports where the press started, not where the pointer was lifted.
          onPressRelease?.invoke(pressStartPosition)
        }
      }
    }
  }
}
