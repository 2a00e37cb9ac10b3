/*
 * Supplies list item content in SumUpContentScope as one label titled Label; `lambda-53` pairs it
 * with the value-menu trailing slot from `lambda-51`.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

@Suppress("ktlint:standard:function-naming")
internal val `lambda-52`: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Label",
    )
}
