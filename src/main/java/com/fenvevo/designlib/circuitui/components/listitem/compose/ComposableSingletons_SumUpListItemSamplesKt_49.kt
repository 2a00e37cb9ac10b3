/*
 * Emits a SumUpBodyText reading Action #2, which `lambda-50` uses as the text of its second
 * dropdown entry.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText

@Suppress("ktlint:standard:function-naming")
internal val `lambda-49`: @Composable () -> Unit = {
    SumUpBodyText("Action #2")
}
