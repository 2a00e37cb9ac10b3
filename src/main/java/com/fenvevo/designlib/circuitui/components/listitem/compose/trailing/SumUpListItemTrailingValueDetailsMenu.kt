/*
 * Renders the trailing part of a list item: a right-aligned column with a value and a smaller
 * details line, followed by a "more" icon that opens a dropdown menu. The menu's open flag is
 * remembered state owned by this composable. Clicking the enabled icon sets the flag to true, and
 * a dismiss request sets it to false. The same state object is handed to the caller's menu content
 * so that menu items can close the menu themselves. Two previews show the layout with and without
 * details, each with three menu items.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * Composable to display the value, details and menu icon for a list item trailing.
 *
 * @param modifier The [Modifier] to be applied to this container.
 * @param value The value to be displayed.
 * @param details The value details to be displayed.
 * @param valueTextColor Value color. The default value is [CircuitUi.Colors.Foregrounds.normal]
 * @param valueTextDecoration Value decoration. The default value is [SumUpTextDecoration.None]
 * @param valueTextWeight Value weight. The default value is [SumUpTextWeight.Body.Semibold]
 * @param detailsTextColor Details color. The default value is [CircuitUi.Colors.Foregrounds.subtle]
 * @param detailsTextDecoration Details decoration. The default value is [SumUpTextDecoration.None]
 * @param detailsTextWeight Details weight. The default value is [SumUpTextWeight.Body.Regular]
 * @param menuIconEnabled Trailing value menu icon enabled state. The default value is true.
 * @param menuIconContentDescription Trailing value menu icon content description.
 * @param menuOffset The [menuOffset]'s origin is relative to the menu icon bounding box.
 * @param menuProperties Trailing value menu properties. The default value is [PopupProperties]
 * @param menuContent The content of the [DropdownMenu].
 */
@Composable
fun SumUpTrailingScope.SumUpListItemTrailingValueDetailsMenu(
    value: String,
    details: String?,
    menuIconContentDescription: String,
    modifier: Modifier = Modifier,
    valueTextColor: Color = CircuitUi.Colors.Foregrounds.normal,
    valueTextDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    valueTextWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Semibold,
    detailsTextColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    detailsTextDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    detailsTextWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    menuIconEnabled: Boolean = true,
    menuOffset: DpOffset = SumUpListItemTrailingMenuDefaults.menuOffset,
    menuProperties: PopupProperties = PopupProperties(focusable = true),
    menuContent: @Composable ColumnScope.(isMenuVisible: MutableState<Boolean>) -> Unit,
) {
    // The Row centers the text column and the menu icon vertically against each other.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // End alignment keeps the value and the details flush right, next to the icon, when their
        // widths differ.
        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier.padding(vertical = CircuitUi.Spaces.kilo),
        ) {
            SumUpBodyText(
                text = value,
                color = valueTextColor,
                size = SumUpTextSize.Body.M,
                weight = valueTextWeight,
                decoration = valueTextDecoration,
                textAlign = TextAlign.End,
            )

            // A null details value is still composed here, as an empty string with its 2.dp
            // vertical padding, rather than this text being skipped.
            SumUpBodyText(
                text = details.orEmpty(),
                color = detailsTextColor,
                size = SumUpTextSize.Body.S,
                weight = detailsTextWeight,
                decoration = detailsTextDecoration,
                textAlign = TextAlign.End,
                modifier = Modifier.padding(vertical = 2.dp),
            )
        }

        // This flag is remembered so it survives recomposition. It is read by the DropdownMenu's
        // expanded, written by the icon click and by dismissal, and passed to menuContent.
        val openMenu = remember { mutableStateOf(false) }

        // The interaction source is remembered so that the clickable and its ripple track the same
        // press interactions across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // An unbounded ripple draws as a circle of the given radius, which can spread past the
        // small icon's bounds.
        val rippleIndication = ripple(
            bounded = false,
            radius = SumUpListItemTrailingMenuDefaults.menuIconRippleRadius,
        )

        // The DropdownMenu positions itself relative to its parent. Because this Box holds only
        // the icon, menuOffset is measured from the icon.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Modifier order matters here. minimumInteractiveComponentSize comes first so the icon
            // reserves at least the minimum touch size, even though padding and size shrink the
            // drawn image inside it.
            Image(
                painter = painterResource(id = R.drawable.sumup_ic_more_android_24),
                contentDescription = null,
                modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .padding(end = CircuitUi.Spaces.bit)
                    .size(SumUpListItemTrailingMenuDefaults.menuIconSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rippleIndication,
                        enabled = menuIconEnabled,
                        role = Role.Button,
                        onClick = {
                            openMenu.value = true
                        },
                    )
                    .semantics {
                        // The description is set on the clickable node through semantics, because
                        // the Image's own contentDescription is null.
                        contentDescription = menuIconContentDescription
                    },
                colorFilter = ColorFilter.tint(
                    if (menuIconEnabled) {
                        CircuitUi.Colors.Foregrounds.normal
                    } else {
                        // When menuIconEnabled is false, the icon is tinted with the disabled
                        // color and clickable is disabled too, so openMenu can never become true.
                        CircuitUi.Colors.Foregrounds.Normal.disabled
                    },
                ),
            )

            // Any dismiss request resets the shared flag to false. The menu reappears only after
            // the icon is clicked again.
            DropdownMenu(
                expanded = openMenu.value,
                onDismissRequest = {
                    openMenu.value = false
                },
                offset = menuOffset,
                properties = menuProperties,
                containerColor = CircuitUi.Colors.Backgrounds.normal,
                shadowElevation = SumUpListItemTrailingMenuDefaults.menuShadowElevation,
            ) {
                // menuContent receives the state object itself, not its value. An item closes the
                // menu by setting value to false, and leaving it unchanged keeps the menu open.
                menuContent(openMenu)
            }
        }
    }
}

/**
 * This preview shows the value, the details and an enabled menu icon, using default colors and
 * weights.
 */
@Preview
@Composable
private fun SumUpListItemTrailingValueDetailsMenuPreview() {
    OneDesignLanguageTheme {
        // The composable is an extension on SumUpTrailingScope, so the preview calls it inside an
        // anonymous instance of that scope.
        with(object : SumUpTrailingScope {}) {
            SumUpListItemTrailingValueDetailsMenu(
                value = "Value",
                details = "Details",
                menuIconContentDescription = "Trailing value options",
            ) {
                // Each of the three items closes the menu on click by writing false into the state
                // it receives.
                repeat(3) { index ->
                    DropdownMenuItem(
                        text = {
                            Text("Menu item $index")
                        },
                        onClick = {
                            it.value = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * With details set to null, this preview exercises the orEmpty path, where the details line is
 * blank.
 */
@Preview
@Composable
private fun SumUpListItemTrailingValueWithoutDetailsMenuPreview() {
    OneDesignLanguageTheme {
        // As in the first preview, an anonymous SumUpTrailingScope provides the receiver for the
        // call.
        with(object : SumUpTrailingScope {}) {
            SumUpListItemTrailingValueDetailsMenu(
                value = "Value",
                details = null,
                menuIconContentDescription = "Trailing value options",
            ) {
                // These items also close the menu on click through the shared state.
                repeat(3) { index ->
                    DropdownMenuItem(
                        text = {
                            Text("Menu item $index")
                        },
                        onClick = {
                            it.value = false
                        },
                    )
                }
            }
        }
    }
}
