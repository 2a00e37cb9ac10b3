/*
 * Shows a leading list-item checkbox that keeps its own checked state in remembered Compose state
 * and flips it on each change callback.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingCheckbox

/**
 * A composable lambda that takes [SumUpLeadingScope] and returns [Unit].
 */
val leadingCheckbox: @Composable SumUpLeadingScope.() -> Unit = {
    var isItemSelected by remember {
        // Starts unchecked, and remember keeps the value across recompositions, so each toggle
        // lasts until the lambda leaves composition.
        mutableStateOf(false)
    }

    SumUpListItemLeadingCheckbox(
        checked = isItemSelected,
        onCheckedChange = {
            isItemSelected = !isItemSelected
        },
    )
}
