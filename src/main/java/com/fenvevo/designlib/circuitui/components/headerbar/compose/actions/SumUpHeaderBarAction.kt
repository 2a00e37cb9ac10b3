package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.runtime.Composable

/**
 * One action, drawn either as a bar icon button or as a menu item; a null nestedDropDownMenu means
 * no submenu.
 */
internal class SumUpHeaderBarAction(
    val iconButton: @Composable (
        onClick: () -> Unit,
        enabled: Boolean,
    ) -> Unit,

    val menuItem: @Composable (
        onClick: () -> Unit,
        enabled: Boolean,
    ) -> Unit,

    val nestedDropDownMenu: (@Composable () -> Unit)? = null,
)
