/*
 * Shows a tappable overflow icon at the end of a list item that opens a dropdown menu whose items
 * the caller supplies. One remembered Boolean state drives it: tapping the icon sets it true, and
 * dismissing the popup sets it false. The same state is handed to menuContent so each item can
 * close the menu itself. Icon size, ripple radius, default menu offset and shadow elevation come
 * from SumUpListItemTrailingMenuDefaults.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
internal fun SumUpTrailingScope.SumUpListItemTrailingMenu(
    menuIconContentDescription: String,
    modifier: Modifier = Modifier,
    menuIconEnabled: Boolean = true,
    menuOffset: DpOffset = SumUpListItemTrailingMenuDefaults.menuOffset,
    menuProperties: PopupProperties = PopupProperties(focusable = true),
    menuContent: @Composable ColumnScope.(expanded: MutableState<Boolean>) -> Unit,
) {
    // Remembered per call site, so the open or closed state survives recomposition; it starts
    // closed.
    val expanded = remember { mutableStateOf(false) }
    // Kept across recompositions so the ripple below tracks the press state of the same clickable.
    val interactionSource = remember { MutableInteractionSource() }
    // Unbounded, so the ripple draws as a circle of the default 16 dp radius around the icon
    // instead of being clipped to its bounds.
    val menuIconRipple = ripple(
        bounded = false,
        radius = SumUpListItemTrailingMenuDefaults.menuIconRippleRadius,
    )

    // DropdownMenu positions itself against this Box. menuOffset then shifts the popup from there,
    // by default by (-16, -6) dp.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters here. The minimum interactive size is reserved around the padded
        // 24 dp icon. The semantics block after clickable gives the button its spoken label, which
        // is why the Image's own contentDescription is null. When menuIconEnabled is false, the
        // click is disabled and the tint switches to the disabled color.
        Image(
            painter = painterResource(R.drawable.sumup_ic_more_android_24),
            contentDescription = null,
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .padding(end = CircuitUi.Spaces.bit)
                .size(SumUpListItemTrailingMenuDefaults.menuIconSize)
                .clickable(
                    interactionSource = interactionSource,
                    indication = menuIconRipple,
                    enabled = menuIconEnabled,
                    role = Role.Button,
                    onClick = { expanded.value = true },
                )
                .semantics { this.contentDescription = menuIconContentDescription },
            colorFilter = ColorFilter.tint(
                if (menuIconEnabled) {
                    CircuitUi.Colors.Foregrounds.normal
                } else {
                    CircuitUi.Colors.Foregrounds.Normal.disabled
                },
            ),
        )
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            offset = menuOffset,
            properties = menuProperties,
            containerColor = CircuitUi.Colors.Backgrounds.normal,
            shadowElevation = SumUpListItemTrailingMenuDefaults.menuShadowElevation,
        ) {
            // The caller receives the same state object, so setting expanded.value to false, as
            // the preview items do, closes the menu.
            menuContent(expanded)
        }
    }
}

@Preview
@Composable
private fun SumUpListItemTrailingMenuPreview() = OneDesignLanguageTheme {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.bit),
    ) {
        // Ten identical rows each keep their own remembered state, so opening one row's menu
        // leaves the others closed.
        repeat(10) {
            SumUpListItem(
                content = { SumUpListItemContentLabel(label = "Headline") },
                trailingContent = {
                    SumUpListItemTrailingMenu(
                        menuIconContentDescription = "More",
                    ) { expanded ->
                        DropdownMenuItem(
                            text = { Text("Option 1") },
                            onClick = { expanded.value = false },
                        )
                        DropdownMenuItem(
                            text = { Text("Option 2") },
                            onClick = { expanded.value = false },
                        )
                    }
                },
            )
        }
    }
}
