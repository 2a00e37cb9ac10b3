/*
 * Feeds each SumUpStatusStyle entry, in declaration order, to a parameterised preview as a lazy
 * sequence.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

internal class StylePreviewParameterProvider : PreviewParameterProvider<SumUpStatusStyle> {
    override val values = SumUpStatusStyle.entries.asSequence()
}
