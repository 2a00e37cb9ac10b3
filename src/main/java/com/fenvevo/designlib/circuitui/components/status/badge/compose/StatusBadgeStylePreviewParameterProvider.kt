/*
 * Feeds every SumUpStatusBadgeStyle entry, in declaration order, to a Compose preview so each of
 * the thirteen styles gets rendered.
 */
package com.fenvevo.designlib.circuitui.components.status.badge.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle

internal class StatusBadgeStylePreviewParameterProvider :
    PreviewParameterProvider<SumUpStatusBadgeStyle> {
    override val values = SumUpStatusBadgeStyle.entries.asSequence()
}
