/*
 * Fills a content slot with two fixed strings, a label and its details, giving the two-line
 * counterpart to the single-label sample.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabelDetails

internal val ComposableSingletons_SumUpListItemSamplesKt_9: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabelDetails(
        label = "Label",
        details = "Details",
    )
}
