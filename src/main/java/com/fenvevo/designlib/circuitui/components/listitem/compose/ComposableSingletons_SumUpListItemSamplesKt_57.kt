/*
 * Builds the body of a dropdown menu with two items. The first item closes the menu by clearing
 * the shared expanded flag, and the second does nothing when clicked.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The caller passes in the state that controls whether the menu is visible. Writing false to it
 * from the first item's click is what hides the menu.
 */
internal val ComposableSingletons_SumUpListItemSamplesKt_57: @Composable ColumnScope.(MutableState<Boolean>) -> Unit =
    { expanded: MutableState<Boolean> ->
        DropdownMenuItem(
            text = lambda_58,
            onClick = {
                expanded.value = false
            },
        )
        DropdownMenuItem(
            text = lambda_59,
            onClick = {},
        )
    }
