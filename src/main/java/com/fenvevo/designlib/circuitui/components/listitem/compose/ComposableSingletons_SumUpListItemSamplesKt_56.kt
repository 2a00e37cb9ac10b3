/*
 * Supplies list item content in SumUpContentScope as a single SumUpListItemContentLabel titled
 * Institution; no other label arguments are passed, so their defaults apply.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

@Suppress("ktlint:standard:function-naming")
internal val `lambda-56`: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Institution",
    )
}
