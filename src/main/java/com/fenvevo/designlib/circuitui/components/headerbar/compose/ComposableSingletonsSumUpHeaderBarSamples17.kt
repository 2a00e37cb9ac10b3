package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingValueDetailsChevron
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

/**
 * A composable lambda that takes [SumUpTrailingScope] and returns [Unit].
 */
val trailingValue: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingValueDetailsChevron(
        value = "100,00 €",
        details = null,
        showChevron = true,
    )
}
