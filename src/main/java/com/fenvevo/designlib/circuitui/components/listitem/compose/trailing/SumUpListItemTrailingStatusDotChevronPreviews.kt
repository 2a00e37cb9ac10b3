/*
 * Previews the trailing status dot with a chevron inside PreviewTheme. It passes only the Promo
 * style from SumUpStatusDotStyle and leaves every other parameter at its default.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.components.status.dot.SumUpStatusDotStyle

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingStatusDotChevron_Preview() {
    PreviewTheme {
        // Status dot with chevron
        SumUpTrailingScopeInstance.SumUpListItemTrailingStatusDotChevron(
            style = SumUpStatusDotStyle.Promo,
        )
    }
}
