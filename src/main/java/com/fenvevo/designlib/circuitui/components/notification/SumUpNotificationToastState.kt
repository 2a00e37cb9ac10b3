/*
 * Describes a toast's content with plain strings and click callbacks, and converts it to
 * SumUpNotificationTestableToastState. toTestableState wraps each text in SumUpIdentifiableText
 * and turns the dismiss flag into an optional dismiss button.
 */
package com.fenvevo.designlib.circuitui.components.notification

import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize
import com.fenvevo.designlib.circuitui.models.SumUpIdentifiableText
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import java.util.UUID

@Deprecated("")
data class SumUpNotificationToastState(
    val id: String = UUID.randomUUID().toString(),
    val style: SumUpNotificationToastStyle = SumUpNotificationToastStyle.Neutral,
    val title: String? = null,
    val description: String? = null,
    val actionButton: SumUpNotificationToastState.ActionButton? = null,
    val dismissIconVisibility: Boolean = true,

    val onDismissClicked: () -> Unit = {},
) {

    data class ActionButton(
        val text: String,
        val onClick: () -> Unit,
        val buttonSize: SumUpButtonSize = SumUpButtonSize.Small,
        val buttonProminence: SumUpButtonProminence = SumUpButtonProminence.Tertiary,
    )

    fun toTestableState(): SumUpNotificationTestableToastState = SumUpNotificationTestableToastState(
        id = id,
        style = style,
        title = title?.let {
            SumUpIdentifiableText(
                localized = title,
            )
        },
        description = description?.let {
            SumUpIdentifiableText(
                localized = description,
            )
        },
        actionButton = actionButton?.let {
            // Text is wrapped, while callback, size and prominence pass through unchanged.
            SumUpNotificationTestableToastState.ActionButton(
                text = SumUpIdentifiableText(
                    localized = it.text,
                ),
                onClick = it.onClick,
                buttonSize = it.buttonSize,
                buttonProminence = it.buttonProminence,
            )
        },
        dismissButton = if (dismissIconVisibility) {
            SumUpNotificationTestableToastState.DismissButton(
                onDismissClicked = onDismissClicked,
            )
        } else {
            null
        },
    )
}
