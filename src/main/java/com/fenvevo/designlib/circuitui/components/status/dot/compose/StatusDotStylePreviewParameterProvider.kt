/*
 * Feeds every status dot style to the Compose preview, in declaration order: the six filled
 * styles, then the six outline ones.
 */
package com.fenvevo.designlib.circuitui.components.status.dot.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenvevo.designlib.circuitui.components.status.dot.SumUpStatusDotStyle

internal class StatusDotStylePreviewParameterProvider : PreviewParameterProvider<SumUpStatusDotStyle> {
    override val values: Sequence<SumUpStatusDotStyle> = SumUpStatusDotStyle.entries.asSequence()
}
