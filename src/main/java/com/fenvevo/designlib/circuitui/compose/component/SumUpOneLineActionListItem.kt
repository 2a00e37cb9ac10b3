package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.ui.tooling.preview.Preview
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.components.SumUpMultiLineActionListItem
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

/**
 * @param title The title of the list item. If it's not provided then the title is not displayed.
 * Title can be styled by providing a color in [titleColor].
 *
 * @param titleColor The color for the title. If it's not provided then the color is not changed.
 *
 * @param label The label of the list item. If it's not provided then the label is not displayed.
 * Label can be styled by providing a color in [labelColor].
 *
 * @param labelColor The color for the label. If it's not provided then the color is not changed.
 *
 * @param labelDecoration The decoration for the label which varies any decoration like underline or strikethrough. `None` value is default.
 *
 * @param labelWeight The font weight for the label. `Regular` value is default.
 *
 * @param description The description of the list item. If it's not provided then the description is not displayed.
 * Description can be styled by providing a color in [descriptionColor].
 *
 * @param descriptionColor The color for the description. If it's not provided then the color is not changed.
 *
 * @param isMultiLineDescription If `true`, description is allowed to be 2 lines, otherwise 1 line (default is `true`).
 *
 * @param leadingType Sets a leading view at the start of the list item. If it's not provided then the leading view is not displayed.
 *
 * @param leadingIconRes Sets a resource ID for the leading image.
 *
 * @param leadingIconSize Sets a size for the leading image.
 *
 * @param secondaryIconRes Sets a resource ID for the secondary image which is placed at the end of the list item.
 *
 * @param isChecked Sets checked status for checkbox leading type.
 *
 * @param onCheckBoxChange Sets a listener for check changes.
 *
 * @param statusStyle Sets style for the status line.
 *
 * @param statusLine Sets text for the status line.
 *
 * @param statusLineIcon Sets icon for the status line @see [SumUpStatusLine].
 *
 * @param isDividerVisible If `true`, a divider is displayed at the bottom of the list item, `false` otherwise (default is `true`).
 *
 * @param onClick Sets a listener for click events.
 *
 * @see [SumUpStatusLine]
 *
 */
@Composable
@Deprecated("Use ActionListItem from CircuitUI Design System.")
public fun SumUpActionListItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: Color? = null,
    label: String? = null,
    labelColor: Color? = null,
    labelDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    description: String? = null,
    descriptionColor: Color? = null,
    isMultiLineDescription: Boolean = true,
    leadingType: LeadingType? = null,
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes secondaryIconRes: Int? = null,
    leadingIconSize: IconSize? = null,
    isChecked: Boolean = false,
    onCheckBoxChange: ((Boolean) -> Unit)? = null,
    statusStyle: SumUpStatusStyle? = null,
    statusLine: String? = null,
    statusLineIcon: SumUpStatusLine.Icon? = null,
    isDividerVisible: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The factory builds the view once; the update block below runs again on each recomposition,
    // so every setter must tolerate being called repeatedly on the same view.
    AndroidView(
        modifier = modifier,
        factory = { context -> SumUpMultiLineActionListItem(context = context) },
    ) { listItem ->
        when (leadingType) {
            // A null leadingType leaves the leading area untouched.
            LeadingType.CHECKBOX -> listItem.setupCheckbox(isChecked, onCheckBoxChange)
            LeadingType.IMAGE -> listItem.setupImage(leadingIconRes, leadingIconSize)
            null -> {
                /** no-op */
            }
        }

        // Applied only when non-null, so passing null later keeps whatever image an earlier update
        // set on this view.
        secondaryIconRes?.let { listItem.setSecondaryImage(it) }
        listItem.setTitle(title)
        // A null color keeps the view's current title color rather than resetting it, matching the
        // documented "not changed" behaviour.
        if (titleColor != null) listItem.setTitleColor(titleColor.toArgb())
        listItem.setDescription(description)
        if (descriptionColor != null) listItem.setDescriptionColor(descriptionColor.toArgb())
        listItem.isMultilineDescription = isMultiLineDescription
        listItem.setLabel(label)
        listItem.setLabelWeight(labelWeight)
        listItem.setLabelDecoration(labelDecoration)
        if (labelColor != null) listItem.setLabelColor(labelColor.toArgb())
        // A missing style falls back to Neutral so the status line always gets a style.
        listItem.setStatusLine(
            statusLine,
            statusLineIcon,
            statusStyle ?: SumUpStatusStyle.Neutral,
        )
        listItem.setDividerVisibility(isDividerVisible)
        // Only attached when non-null; passing null afterwards leaves a listener set by an earlier
        // update in place.
        onClick?.let { action -> listItem.setOnClickListener { action() } }
    }
}

/**
 * Deprecation is suppressed because the preview calls the deprecated composable above.
 */
@Preview
@Composable
@Suppress("deprecation")
private fun SumUpActionListItemPreview() {
    SumUpActionListItem(title = "Title", label = "Label", modifier = Modifier.fillMaxWidth())
}

private typealias LeadingType = SumUpMultiLineActionListItem.LeadingType
private typealias IconSize = SumUpMultiLineActionListItem.IconSize

private fun SumUpMultiLineActionListItem.setupCheckbox(
    isChecked: Boolean,
    onCheckBoxChange: ((Boolean) -> Unit)?,
) {
    showCheckBox()
    setChecked(isChecked)
    // A null callback becomes a no-op lambda, so the view always receives a non-null listener.
    this.onCheckBoxChange = onCheckBoxChange ?: { _: Boolean -> }
}

private fun SumUpMultiLineActionListItem.setupImage(
    @DrawableRes leadingIconRes: Int?,
    leadingIconSize: IconSize?,
) {
    // Both the resource and the size are required; if either is null no icon is set, even with the
    // IMAGE leading type.
    if (leadingIconRes == null || leadingIconSize == null) return
    setIcon(leadingIconRes, leadingIconSize)
}
