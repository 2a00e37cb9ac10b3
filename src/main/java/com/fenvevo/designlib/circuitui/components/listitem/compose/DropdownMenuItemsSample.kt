package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Menu items for the trailing menu sample; the first one closes the menu.
 */
@Suppress("ktlint")
internal val DropdownMenuItemsSample: @Composable ColumnScope.(MutableState<Boolean>) -> Unit =
    { dropDownMenuState ->
        val dismissAction = remember(dropDownMenuState) { DismissDropdownMenuAction(dropDownMenuState) }
        DropdownMenuItem(
            text = {
                ActionBodyTextSample1()
            },
            onClick = dismissAction,
        )
        DropdownMenuItem(
            text = {
                ActionBodyTextSample2()
            },
            onClick = EmptyDropdownMenuAction,
        )
    }
