/*
 * Shows the trailing spinner with all default arguments in an Android Studio preview with a
 * background.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingSpinner_Preview() {
    PreviewTheme {
        SumUpTrailingScopeInstance.SumUpListItemTrailingSpinner()
    }
}
