/*
 * Renders the trailing action icon in two Android Studio previews inside PreviewTheme. The first
 * uses only the flash icon and default arguments. The second adds a full-width modifier and a long
 * label to show how the layout handles the text.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.R

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingActionIcon_Preview() {
    PreviewTheme {
        // Default trailing action icon
        SumUpTrailingScopeInstance.SumUpListItemTrailingActionIcon(
            vector = ImageVector.vectorResource(R.drawable.sumup_ic_flash_on_24),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingActionIconLongLabel_Preview() {
    PreviewTheme {
        // fillMaxWidth lets the component span the whole preview width, so the long label is shown
        // against the widest space the row can give it.
        SumUpTrailingScopeInstance.SumUpListItemTrailingActionIcon(
            vector = ImageVector.vectorResource(R.drawable.sumup_ic_flash_on_24),
            modifier = Modifier.fillMaxWidth(),
            label = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        )
    }
}
