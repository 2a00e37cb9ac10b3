/*
 * Supplies list item content in SumUpContentScope as a single SumUpListItemContentLabel.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel

/**
 * The title is long enough that it cannot fit on one line, so this content exercises how the label
 * handles text that overflows a single line.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-5`: @Composable SumUpContentScope.() -> Unit = {
    SumUpListItemContentLabel(
        label = "Label that is very long for testing purposes it should go on a new line",
    )
}
