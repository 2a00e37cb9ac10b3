/*
 * Draws a notification toast in Compose as one row: a style icon, a column with an optional title,
 * description and action button, and an optional dismiss icon. The style and a theme flag go
 * through rememberToastStyleTokens, which picks the background, border, text color, icon tint and
 * icon drawable. The same theme flag also sets the corner radius. The deprecated overload converts
 * its state with toTestableState and calls the testable overload, so all drawing happens in one
 * place. The previews at the end build the older SumUpNotificationToastState and so run through
 * that conversion path.
 */
package com.fenvevo.designlib.circuitui.components.notification

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.compose.SumUpButton
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.extensions.testId
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Displays a SumUp notification toast with the provided [state].
 *
 * @param state Toast configuration.
 * @param modifier Modifier applied to the toast container.
 */
@Deprecated("Use SumUpNotificationTestableToastState instead.")
@Composable
public fun SumUpNotificationToast(
    modifier: Modifier = Modifier,
    state: SumUpNotificationToastState
) {
    // The conversion runs on every recomposition, and only the converted state reaches the drawing
    // code. Any field that toTestableState does not carry over cannot affect what appears on
    // screen.
    SumUpNotificationToast(modifier, state.toTestableState())
}

/**
 * Only non-null parts of state are drawn: title, description, action button and dismiss button can
 * each be left out on their own. The icon and the container are always drawn, and so are their
 * colors from the tokens. The caller's modifier is applied first, before any of the toast's own
 * styling.
 */
@Composable
public fun SumUpNotificationToast(
    modifier: Modifier = Modifier,
    state: SumUpNotificationTestableToastState
) {
    // The flag is read once here and passed on, so the token colors and the corner radius always
    // follow the same theme.
    val brandRefreshThemeApplied = isBrandRefreshThemeApplied()
    // Tokens are rebuilt from style and the flag on each call. A change to either value gives new
    // colors on the next recomposition.
    val tokens = rememberToastStyleTokens(state.style, brandRefreshThemeApplied)

    val contentTextColor = tokens.contentColor
    // The refreshed theme uses the kilo radius and the older theme uses byte. One shape serves
    // both clip and border below, so the outline follows the same rounded corners as the fill.
    val cornerRadius = if (brandRefreshThemeApplied) {
        CircuitUi.CornerRadius.kilo
    } else {
        CircuitUi.CornerRadius.byte
    }
    val shape = RoundedCornerShape(cornerRadius)
    val borderColor = tokens.borderColor
    // A border exists only when the tokens give a border color. With the refreshed theme, every
    // style returns null here. With the older theme, only the two OnStrong styles return null, so
    // the other four get a success, accent, warning or danger outline.
    val border = borderColor?.let {
        BorderStroke(
            width = CircuitUi.BorderWidth.mega,
            brush = SolidColor(it)
        )
    }

    // The order of the modifiers matters. Clip comes before background, so a rectangle background
    // is still cut to the rounded shape. The border is drawn on the same shape. Padding comes
    // last, so it sits inside both the fill and the border.
    Row(
        modifier = modifier
            .testId(state.testId)
            .clip(shape)
            .background(tokens.backgroundColor, RectangleShape)
            .then(
                when (border) {
                    // Chaining the empty Modifier leaves the chain unchanged, so no border is
                    // drawn when border is null.
                    null -> Modifier
                    else -> Modifier.border(border, shape)
                }
            )
            .padding(
                horizontal = CircuitUi.Spaces.mega,
                vertical = CircuitUi.Spaces.kilo
            ),
        horizontalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.mega),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, so contentDescription is null. Only the tint and the drawable
        // change with the style; its size is fixed by NotificationConstants.
        Icon(
            painter = painterResource(id = tokens.iconRes),
            contentDescription = null,
            modifier = Modifier.size(NotificationConstants.notificationIconSize),
            tint = tokens.notificationIconColor
        )
        // weight(1f) gives the text column whatever width the icon and dismiss box leave over.
        // Long titles or descriptions then wrap inside the column instead of pushing the dismiss
        // icon out of the row. With fillMaxWidth from the caller, this column takes all the extra
        // space.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = CircuitUi.Spaces.byte),
            verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.byte),
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses semibold and the description uses regular weight, at the same Body.M
            // size and content color. When the title is null, the description becomes the first
            // line and no gap is left above it.
            state.title?.let {
                SumUpBodyText(
                    text = it.localized,
                    modifier = Modifier.testId(it.testId),
                    color = contentTextColor,
                    size = SumUpTextSize.Body.M,
                    weight = SumUpTextWeight.Body.Semibold
                )
            }
            // Each text gets its own testId from its wrapper, separate from the toast's testId, so
            // tests can find title and description apart.
            state.description?.let {
                SumUpBodyText(
                    text = it.localized,
                    modifier = Modifier.testId(it.testId),
                    color = contentTextColor,
                    size = SumUpTextSize.Body.M,
                    weight = SumUpTextWeight.Body.Regular
                )
            }

            // The button is placed only when one is given. Its top padding adds to the column's
            // byte spacing, so the gap above the button is larger than the gap between the two
            // texts. Size and prominence come straight from the state.
            state.actionButton?.let {
                SumUpButton(
                    text = it.text.localized,
                    onClick = it.onClick,
                    modifier = Modifier
                        .testId(it.text.testId)
                        .padding(top = CircuitUi.Spaces.byte),
                    size = it.buttonSize,
                    prominence = it.buttonProminence
                )
            }
        }

        // The dismiss area is a fixed box of dismissIconLayoutSize. The icon inside it is smaller,
        // at dismissIconSize. align(TopEnd) on the icon overrides the box's TopStart alignment and
        // pushes the icon to the top right corner. clickable sits after size, so only the icon's
        // own area responds to taps, not the whole box. The icon uses the content color, so it
        // matches the text on every style.
        state.dismissButton?.let {
            Box(
                modifier = Modifier.size(NotificationConstants.dismissIconLayoutSize),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painterResource(R.drawable.sumup_ic_close_16),
                    contentDescription = null,
                    modifier = Modifier
                        .testId(it.testId)
                        .align(Alignment.TopEnd)
                        .size(NotificationConstants.dismissIconSize)
                        .clickable(onClick = it.onDismissClicked),
                    tint = contentTextColor
                )
            }
        }
    }
}

/**
 * Every preview uses the deprecated state and overload. The look each one shows depends on what
 * isBrandRefreshThemeApplied returns when the preview is drawn.
 */
@Preview
@Composable
private fun SumUpNotificationToastConfirmWithoutDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Confirm,
            title = "Title"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastConfirmWithoutDescriptionNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Confirm,
            title = "Title"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastAlertWithoutTitlePreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Alert,
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastAlertWithoutTitleNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Alert,
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongDescriptionNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongTitlePreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongTitleNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Description"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongTitleAndDescriptionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNeutralLongTitleAndDescriptionNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Notification title with multiple lines just for testing reasons",
            description = "Notification description with multiple lines just for testing reasons"
        )
    )
}

/**
 * fillMaxWidth is passed as the caller modifier, so it applies to the outer row before clip and
 * padding. The weighted text column absorbs the extra width.
 */
@Preview
@Composable
private fun SumUpNotificationToastMaxWidthPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        ),
        modifier = Modifier.fillMaxWidth()
    )
}

@Preview
@Composable
private fun SumUpNotificationToastMaxWidthNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Neutral,
            title = "Title",
            description = "Description"
        ),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * dismissIconVisibility = false is set on the older state. Whether the dismiss icon shows then
 * depends on how toTestableState sets dismissButton.
 */
@Preview
@Composable
private fun SumUpNotificationToastNotifyPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Notify,
            title = "Title",
            description = "Description",
            dismissIconVisibility = false
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNotifyNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.Notify,
            title = "Title",
            description = "Description",
            dismissIconVisibility = false
        )
    )
}

/**
 * No style is passed here, so the state's default style decides the colors.
 */
@Preview
@Composable
private fun SumUpNotificationToastNotifyWithActionPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {},
                buttonProminence = SumUpButtonProminence.Secondary
            )
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNotifyWithActionNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {},
                buttonProminence = SumUpButtonProminence.Secondary
            )
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNotifyOnStrongPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.NotifyOnStrong,
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {}
            )
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastNotifyOnStrongNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.NotifyOnStrong,
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {}
            )
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastAlertOnStrongPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.AlertOnStrong,
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {},
                buttonProminence = SumUpButtonProminence.Secondary
            )
        )
    )
}

@Preview
@Composable
private fun SumUpNotificationToastAlertOnStrongNewDesignPreview() {
    SumUpNotificationToast(
        state = SumUpNotificationToastState(
            style = SumUpNotificationToastStyle.AlertOnStrong,
            title = "Title",
            description = "Description",
            actionButton = SumUpNotificationToastState.ActionButton(
                text = "Action",
                onClick = {},
                buttonProminence = SumUpButtonProminence.Secondary
            )
        )
    )
}

/**
 * The when has no else branch, so it must cover every style to compile. Adding a style means
 * adding a branch here. Despite its name, this function does not cache its result; it returns a
 * new ToastStyleTokens on each call.
 */
@Composable
private fun rememberToastStyleTokens(
    style: SumUpNotificationToastStyle,
    brandRefreshThemeApplied: Boolean
): ToastStyleTokens = when (style) {
    // Under the refreshed theme, a tinted success background replaces the older look of a normal
    // background with a success border. The icon stays success-colored in both themes.
    SumUpNotificationToastStyle.Confirm -> ToastStyleTokens(
        backgroundColor = if (brandRefreshThemeApplied) {
            CircuitUi.Colors.Backgrounds.success
        } else {
            CircuitUi.Colors.Backgrounds.normal
        },
        borderColor = if (!brandRefreshThemeApplied) {
            CircuitUi.Colors.Borders.success
        } else {
            null
        },
        contentColor = CircuitUi.Colors.Foregrounds.normal,
        notificationIconColor = CircuitUi.Colors.Foregrounds.success,
        iconRes = R.drawable.sumup_ic_confirm_24
    )
    // Neutral is the one branch where the icon tint also depends on the theme: normal under the
    // refreshed theme, accent under the older one.
    SumUpNotificationToastStyle.Neutral -> ToastStyleTokens(
        backgroundColor = if (brandRefreshThemeApplied) {
            CircuitUi.Colors.Backgrounds.subtle
        } else {
            CircuitUi.Colors.Backgrounds.normal
        },
        borderColor = if (!brandRefreshThemeApplied) {
            CircuitUi.Colors.Borders.accent
        } else {
            null
        },
        contentColor = CircuitUi.Colors.Foregrounds.normal,
        notificationIconColor = if (brandRefreshThemeApplied) {
            CircuitUi.Colors.Foregrounds.normal
        } else {
            CircuitUi.Colors.Foregrounds.accent
        },
        iconRes = R.drawable.sumup_ic_info_24
    )
    // Notify follows the same pattern as Confirm, with warning colors and the notify drawable.
    SumUpNotificationToastStyle.Notify -> ToastStyleTokens(
        backgroundColor = if (brandRefreshThemeApplied) {
            CircuitUi.Colors.Backgrounds.warning
        } else {
            CircuitUi.Colors.Backgrounds.normal
        },
        borderColor = if (!brandRefreshThemeApplied) {
            CircuitUi.Colors.Borders.warning
        } else {
            null
        },
        contentColor = CircuitUi.Colors.Foregrounds.normal,
        notificationIconColor = CircuitUi.Colors.Foregrounds.warning,
        iconRes = R.drawable.sumup_ic_notify_24
    )
    // Alert follows the same pattern as Confirm, with danger colors and the alert drawable.
    SumUpNotificationToastStyle.Alert -> ToastStyleTokens(
        backgroundColor = if (brandRefreshThemeApplied) {
            CircuitUi.Colors.Backgrounds.danger
        } else {
            CircuitUi.Colors.Backgrounds.normal
        },
        borderColor = if (!brandRefreshThemeApplied) {
            CircuitUi.Colors.Borders.danger
        } else {
            null
        },
        contentColor = CircuitUi.Colors.Foregrounds.normal,
        notificationIconColor = CircuitUi.Colors.Foregrounds.danger,
        iconRes = R.drawable.sumup_ic_alert_24
    )
    // The OnStrong styles ignore the theme flag entirely. They never have a border, and they use
    // the onStrong foreground for text and the dismiss icon. The notification icon keeps its
    // status color.
    SumUpNotificationToastStyle.NotifyOnStrong -> ToastStyleTokens(
        backgroundColor = CircuitUi.Colors.Backgrounds.Warning.onStrong,
        borderColor = null,
        contentColor = CircuitUi.Colors.Foregrounds.onStrong,
        notificationIconColor = CircuitUi.Colors.Foregrounds.warning,
        iconRes = R.drawable.sumup_ic_notify_24
    )
    SumUpNotificationToastStyle.AlertOnStrong -> ToastStyleTokens(
        backgroundColor = CircuitUi.Colors.Backgrounds.Danger.onStrong,
        borderColor = null,
        contentColor = CircuitUi.Colors.Foregrounds.onStrong,
        notificationIconColor = CircuitUi.Colors.Foregrounds.danger,
        iconRes = R.drawable.sumup_ic_alert_24
    )
}
