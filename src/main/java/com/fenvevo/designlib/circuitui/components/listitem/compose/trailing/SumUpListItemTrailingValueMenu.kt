/*
 * Draws a trailing element for a list item: a body-text value followed by a tinted overflow icon
 * that opens a dropdown menu. A single remembered boolean state controls the menu. A click on the
 * icon sets it to true, which expands the DropdownMenu, and a dismiss request sets it back to
 * false. The caller's menu content gets the same state object, so menu items can also close the
 * menu. A preview places the element inside a SumUpListItem with two sample menu items.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * A [SumUpListItemTrailing] Composable to display a value followed by a selection menu.
 *
 * @param text the value displayed before the menu icon.
 * @param menuIconContentDescription the content description of the menu icon
 * @param modifier the [Modifier] to be applied to this trailing value and menu.
 * @param textColor the color of the [text].
 * @param textDecoration the decoration of the [text].
 * @param textWeight the weight of the [text].
 * @param menuIconEnabled the enabled state of the menu icon.
 * @param menuOffset custom offset to apply to the drop down menu.
 * @param menuProperties custom properties to apply to the menu.
 * @param menuContent a composable function with [ColumnScope] as
 * receiver to display the drop down menu content. Should contain [DropdownMenuItem]s
 */
@Composable
fun SumUpTrailingScope.SumUpListItemTrailingValueMenu(
    text: String,
    menuIconContentDescription: String,
    modifier: Modifier = Modifier,
    textColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    textDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    menuIconEnabled: Boolean = true,
    menuOffset: DpOffset = SumUpListItemTrailingMenuDefaults.menuOffset,
    menuProperties: PopupProperties = PopupProperties(focusable = true),
    menuContent: @Composable ColumnScope.(MutableState<Boolean>) -> Unit,
) {
    // The value and the icon sit side by side and are centred vertically, and the caller's
    // modifier is applied to this whole row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The vertical padding gives the text some height when the row is not already taller
        // because of the icon's touch target.
        SumUpBodyText(
            modifier = Modifier.padding(vertical = CircuitUi.Spaces.kilo),
            color = textColor,
            text = text,
            size = SumUpTextSize.Body.M,
            weight = textWeight,
            decoration = textDecoration,
            textAlign = TextAlign.End,
        )

        // The state is remembered so that the menu's open or closed value survives recomposition,
        // and it starts closed.
        val dropDownMenuState = remember { mutableStateOf(false) }
        // The interaction source is remembered so the same instance is kept across recompositions
        // and ripple state is not lost while the icon is pressed.
        val source = remember { MutableInteractionSource() }
        // The DropdownMenu is placed in this Box so that its popup is anchored to the icon's
        // position, with menuOffset shifting it from there.
        Box(contentAlignment = Alignment.TopStart) {
            // The colour follows menuIconEnabled, so a disabled icon looks greyed out as well as
            // ignoring clicks.
            val iconColor = if (menuIconEnabled) {
                CircuitUi.Colors.Foregrounds.normal
            } else {
                CircuitUi.Colors.Foregrounds.Normal.disabled
            }
            // The Image's own contentDescription is null, so the label comes only from the
            // semantics modifier at the end of the chain. Together with Role.Button, this lets the
            // icon be announced as a labelled button. minimumInteractiveComponentSize keeps the
            // touch target at Material's minimum even though the drawn icon is only menuIconSize.
            Image(
                painterResource(id = R.drawable.sumup_ic_more_android_24),
                contentDescription = null,
                modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .padding(end = CircuitUi.Spaces.bit)
                    .size(SumUpListItemTrailingMenuDefaults.menuIconSize)
                    .clickable(
                        interactionSource = source,
                        indication = ripple(
                            bounded = false,
                            radius = SumUpListItemTrailingMenuDefaults.menuIconRippleRadius,
                        ),
                        enabled = menuIconEnabled,
                        role = Role.Button,
                        onClick = { dropDownMenuState.value = true },
                    )
                    .semantics { contentDescription = menuIconContentDescription },
                colorFilter = ColorFilter.tint(iconColor),
            )

            // onDismissRequest runs when the popup is dismissed, for example by a tap outside it
            // or by back when the popup is focusable, as the default properties make it. It closes
            // the menu by resetting the shared state.
            DropdownMenu(
                expanded = dropDownMenuState.value,
                onDismissRequest = { dropDownMenuState.value = false },
                offset = menuOffset,
                properties = menuProperties,
                containerColor = CircuitUi.Colors.Backgrounds.normal,
                shadowElevation = SumUpListItemTrailingMenuDefaults.menuShadowElevation,
            ) {
                // Passing the state lets an item's onClick set value to false so the menu closes
                // after a choice. If an item does not do this, the menu stays open until it is
                // dismissed.
                menuContent(dropDownMenuState)
            }
        }
    }
}

/**
 * This preview is only for the IDE's design view and is private, so it is not part of the public
 * API.
 */
@Preview
@Composable
private fun SumUpListItemTrailingValueMenuPreview() {
    OneDesignLanguageTheme {
        Column {
            // The trailing lambda is given the SumUpTrailingScope receiver, which is what allows
            // SumUpListItemTrailingValueMenu to be called here.
            SumUpListItem(
                content = { SumUpListItemContentLabel(label = "Item") },
                trailingContent = {
                    SumUpListItemTrailingValueMenu(
                        text = "Value",
                        menuIconContentDescription = "MenuIcon",
                    ) {
                        // These items have empty onClick handlers and ignore the state, so in the
                        // preview the menu closes only through a dismiss.
                        DropdownMenuItem(onClick = { }, text = { Text("Menu 1") })
                        DropdownMenuItem(onClick = { }, text = { Text("Menu 2") })
                    }
                },
            )
        }
    }
}
