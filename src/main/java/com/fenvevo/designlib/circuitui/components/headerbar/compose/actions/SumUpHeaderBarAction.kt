/*
 * Pairs the two renderings of one header bar action. The icon button is drawn from a scroll
 * behavior, which may be null, and the header colours. The menu item is drawn from the menu's
 * shared expanded state and the item colours. An optional nested drop-down menu can be added.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarColors
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarScrollBehavior
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuItemContentColors

internal class SumUpHeaderBarAction(
    val iconButton: @Composable (
        scrollBehavior: SumUpHeaderBarScrollBehavior?,
        colors: SumUpHeaderBarColors,
    ) -> Unit,

    val menuItem: @Composable (
        menuExpanded: MutableState<Boolean>,
        colors: SumUpHeaderBarMenuItemContentColors,
    ) -> Unit,

    val nestedDropDownMenu: (@Composable () -> Unit)? = null,
)
