/*
 * Content-slot lambda, run with the list item's content scope as receiver, that shows only the
 * single fixed label "Label" and nothing else.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

internal val ContentLabelSampleAlt: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Label",
    )
}
