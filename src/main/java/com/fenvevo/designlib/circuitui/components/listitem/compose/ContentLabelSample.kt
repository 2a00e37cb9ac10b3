/*
 * Content-slot lambda for a list item that shows one fixed label; it runs with the content scope
 * as receiver, which the label call requires.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

internal val ContentLabelSample: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Label",
    )
}
