/*
 * Fills a list item's trailing slot with SumUpListItemTrailingValueMenu, showing the text Value,
 * with More actions as the menu description and `lambda-50` supplying the menu entries.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueMenu
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

@Suppress("ktlint:standard:function-naming")
internal val `lambda-51`: @Composable SumUpTrailingScope.() -> Unit = @Composable {
    // The menu parameter has type ColumnScope.(MutableState<Boolean>) -> Unit, so `lambda-50` must
    // be handed a MutableState<Boolean>, which its first entry sets to false.
    SumUpListItemTrailingValueMenu(
        value = "Value",
        menuDescription = "More actions",
        modifier = Modifier,
        menu = `lambda-50`,
    )
}
