/*
 * Puts a Material 3 checkbox, recoloured with theme foreground colours, in the leading slot of a
 * list item. No state is held here. The caller passes checked and receives taps through
 * onCheckedChange, then must pass the new value back for the box to change.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentPair
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingChevron
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * With the default null onCheckedChange, the checkbox takes no input of its own and only shows the
 * checked value passed in.
 */
@Composable
public fun SumUpLeadingScope.SumUpListItemLeadingCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // As with the card scheme image, the padding is outside the 24.dp size. Setting enabled to
    // false makes the checkbox use the disabledChecked or disabledUnchecked colour according to
    // checked.
    Checkbox(
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(24.dp),
        checked = checked,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = CircuitUi.Colors.Foregrounds.accent,
            uncheckedColor = CircuitUi.Colors.Foregrounds.subtle,
            checkmarkColor = CircuitUi.Colors.Foregrounds.onStrong,
            disabledCheckedColor = CircuitUi.Colors.Foregrounds.Accent.disabled,
            disabledUncheckedColor = CircuitUi.Colors.Foregrounds.Subtle.disabled,
        ),
        onCheckedChange = onCheckedChange,
    )
}

/**
 * The empty onCheckedChange lambda makes the preview box accept taps but ignore them, so it stays
 * checked.
 */
@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun SumUpListItemLeadingCheckboxPreview() = OneDesignLanguageTheme {
    SumUpListItem(
        leadingContent = {
            SumUpListItemLeadingCheckbox(checked = true, onCheckedChange = {})
        },
        content = {
            SumUpListItemContentPair(
                label = "Jane Doe",
                value = "user@mail.example",
            )
        },
        trailingContent = {
            SumUpListItemTrailingChevron()
        },
    )
}
