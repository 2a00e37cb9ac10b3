/*
 * Previews the trailing status badge with a chevron inside PreviewTheme. It passes a count of 1
 * and the Confirm style from SumUpStatusBadgeStyle, leaving every other parameter at its default.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingStatusBadgeChevron_Preview() {
    PreviewTheme {
        // Number-based status badge with chevron
        SumUpTrailingScopeInstance.SumUpListItemTrailingStatusBadgeChevron(
            value = 1,
            style = SumUpStatusBadgeStyle.Confirm,
        )
    }
}
