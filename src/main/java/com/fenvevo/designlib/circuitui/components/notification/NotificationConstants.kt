/*
 * Fixed sizes, in dp, for a notification's icon and its dismiss icon.
 */
package com.fenvevo.designlib.circuitui.components.notification

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object NotificationConstants {
    val notificationIconSize = DpSize(24.dp, 24.dp)
    /**
     * The dismiss layout box is wider than the 16 dp glyph it holds.
     */
    val dismissIconLayoutSize = DpSize(32.dp, 24.dp)
    val dismissIconSize = DpSize(16.dp, 16.dp)
}
