/*
 * Groups the colours and drawable resource that style a toast; a null borderColor means no border
 * colour is given.
 */
package com.fenvevo.designlib.circuitui.components.notification

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class ToastStyleTokens(
    val backgroundColor: Color,
    val borderColor: Color?,
    val contentColor: Color,
    val notificationIconColor: Color,
    @param:DrawableRes val iconRes: Int,
)
