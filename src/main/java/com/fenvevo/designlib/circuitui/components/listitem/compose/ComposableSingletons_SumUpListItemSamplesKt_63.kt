/*
 * Fills a trailing slot with an action icon made from the same vector drawable as the leading-icon
 * sample.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingActionIcon
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

/**
 * Only the icon is passed, so every other parameter of the action icon keeps its default. Because
 * vectorResource is composable, the resource is read during composition each time this slot is
 * composed.
 */
internal val ComposableSingletons_SumUpListItemSamplesKt_63: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingActionIcon(
        icon = ImageVector.vectorResource(id = R.drawable.sumup_ic_flash_on_24),
    )
}
