/*
 * Supplies every SumUpStatusLineStyle entry, in declaration order, as a sequence so each
 * parameterized preview renders once per style.
 */
package com.fenvevo.designlib.circuitui.components.status.line.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle

internal class StatusLineStylePreviewParameterProvider : PreviewParameterProvider<SumUpStatusLineStyle> {
    override val values = SumUpStatusLineStyle.entries.asSequence()
}
