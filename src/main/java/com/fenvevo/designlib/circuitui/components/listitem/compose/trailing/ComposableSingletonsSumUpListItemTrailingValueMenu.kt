/*
 * Holds fixed composable lambdas that render a sample trailing value menu: lambda_3 draws the menu
 * with placeholder text and passes lambda_2 as its content, and lambda_2 builds one dropdown item
 * labelled by lambda_1.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

object `ComposableSingletons$SumUpListItemTrailingValueMenuKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "Edit")
    }

    /**
     * Must stay after lambda_1, because object properties initialize in declaration order and
     * reading a later one here would yield null.
     */
    internal val lambda_2: @Composable ColumnScope.(MutableState<Boolean>) -> Unit = {
        DropdownMenuItem(
            text = lambda_1,
            onClick = {},
        )
    }

    /**
     * Uses the constant receiver SumUpTrailingScopeInstance and relies on lambda_2 already being
     * initialized.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SumUpTrailingScopeInstance.SumUpListItemTrailingValueMenu(
            value = "Value",
            iconContentDescription = "More actions",
            modifier = Modifier,
            menuContent = lambda_2
        )
    }
}
