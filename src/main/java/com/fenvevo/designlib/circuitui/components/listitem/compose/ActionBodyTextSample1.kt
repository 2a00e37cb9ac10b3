/*
 * Composable that renders the fixed text "Action #1" with the library's body-text component.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText

@Composable
internal fun ActionBodyTextSample1() {
    SumUpBodyText(text = "Action #1")
}
