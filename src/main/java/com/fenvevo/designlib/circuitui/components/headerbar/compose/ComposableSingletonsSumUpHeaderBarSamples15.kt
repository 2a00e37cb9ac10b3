package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueDetailsChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

/**
 * A composable lambda that takes [SumUpTrailingScope] and returns [Unit].
 */
val trailingValueWithDetails: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingValueDetailsChevron(
        value = "200,00 €",
        details = "",
        showChevron = true,
    )
}
