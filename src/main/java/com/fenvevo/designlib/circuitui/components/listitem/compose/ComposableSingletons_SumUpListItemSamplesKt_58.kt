/*
 * Fills a trailing slot with a value-and-details menu, using fixed sample strings and an empty
 * Modifier, and hands lambda_60 over as the menu's content.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueDetailsMenu
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

/**
 * The four leading arguments are positional, so they must follow the menu's parameter order.
 * Swapping them would mix up the value, details and more-actions text.
 */
internal val ComposableSingletons_SumUpListItemSamplesKt_58: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingValueDetailsMenu(
        "Value",
        "Details",
        "More actions",
        Modifier,
        menuContent = lambda_60,
    )
}
