/*
 * Content-slot lambda that pairs the fixed label "Label" with the fixed details text "Details"
 * through the library's label-details content component.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabelDetails

internal val LabelDetailsContentSample: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabelDetails(
        label = "Label",
        details = "Details",
    )
}
