/*
 * Emits a SumUpBodyText reading Action #2, as a parameterless composable that fits any plain
 * composable slot.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText

@Suppress("ktlint:standard:function-naming")
internal val `lambda-55`: @Composable () -> Unit = {
    SumUpBodyText("Action #2")
}
