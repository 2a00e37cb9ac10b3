/*
 * Holds the immutable data for one notification toast: style, optional texts, a dismiss-icon flag
 * and two click callbacks, all defaulted so callers set only what they need.
 */
package com.fenvevo.designlib.circuitui.compose.component

import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import java.util.UUID

/**
 * Because id defaults to a fresh random UUID string, two states otherwise built alike still differ
 * under data-class equality.
 */
public data class SumUpNotificationToastState(
    val id: String = UUID.randomUUID().toString(),
    val style: SumUpNotificationToastStyle = SumUpNotificationToastStyle.Neutral,
    val title: String? = null,
    val description: String? = null,
    val actionText: String? = null,
    val dismissIconVisibility: Boolean = true,
    val onDismissClicked: () -> Unit = {},
    val onActionTextClicked: () -> Unit = {},
)
