/*
 * Renders a SumUpListItem that combines the value-and-menu trailing slot from `lambda-51` with the
 * Label content from `lambda-52`.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal val `lambda-53`: @Composable () -> Unit = {
    SumUpListItem(
        trailing = `lambda-51`,
        content = `lambda-52`,
    )
}
