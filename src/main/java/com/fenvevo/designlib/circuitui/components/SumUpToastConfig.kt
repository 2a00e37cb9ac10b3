package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

/**
 * Config dataclass, representing the content of the toast.
 *
 * @param style Style of the toast. One of [SumUpNotificationToastStyle]
 * @param title Title of the toast
 * @param description Description of the toast
 * @param dismissibleByUser Whether the toast can be dismissed by the user.
 */
data class SumUpToastConfig(
    val style: SumUpNotificationToastStyle,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val dismissibleByUser: Boolean,
)
