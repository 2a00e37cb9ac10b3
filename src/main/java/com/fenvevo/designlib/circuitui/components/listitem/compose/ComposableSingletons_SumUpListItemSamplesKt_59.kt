/*
 * Fills a content slot with one fixed label string, for samples that need only a single line of
 * text.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

internal val ComposableSingletons_SumUpListItemSamplesKt_59: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Label",
    )
}
