/*
 * Renders a SumUpListItem whose trailing slot comes from `lambda-45` and whose content slot comes
 * from `lambda-46`.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal val `lambda-47`: @Composable () -> Unit = {
    SumUpListItem(
        trailing = `lambda-45`,
        content = `lambda-46`,
    )
}
