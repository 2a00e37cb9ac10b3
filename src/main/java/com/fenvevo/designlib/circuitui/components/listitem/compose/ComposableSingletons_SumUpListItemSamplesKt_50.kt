/*
 * Builds the two entries of a dropdown menu inside a ColumnScope, given the menu's open state as a
 * MutableState<Boolean>.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Clicking Action #1 writes false to the passed state; Action #2 has an empty click handler, so
 * clicking it leaves the state unchanged.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-50`: @Composable ColumnScope.(MutableState<Boolean>) -> Unit = { dropDownMenuState ->
    DropdownMenuItem(
        text = `lambda-48`,
        onClick = { dropDownMenuState.value = false },
    )

    DropdownMenuItem(
        text = `lambda-49`,
        onClick = { },
    )
}
