/*
 * Supplies Compose previews with each SumUpStatusPillStyle entry, so one preview renders per
 * style.
 */
package com.fenvevo.designlib.circuitui.components.status.pill.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenvevo.designlib.circuitui.components.status.pill.SumUpStatusPillStyle

internal class StatusPillStylePreviewParameterProvider :
    PreviewParameterProvider<SumUpStatusPillStyle> {
    /**
     * Follows enum declaration order, so adding an entry adds a preview.
     */
    override val values: Sequence<SumUpStatusPillStyle> =
        SumUpStatusPillStyle.entries.asSequence()
}
