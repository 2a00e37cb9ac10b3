/*
 * Trailing-slot lambda that shows a menu button described as "More actions" for accessibility. Its
 * menu content is the dropdown items sample, whose first item sets the passed
 * MutableState<Boolean> to false.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingMenu
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val TrailingMenuSample: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingMenu(
        menuIconContentDescription = "More actions",
        menuContent = DropdownMenuItemsSample,
    )
}
