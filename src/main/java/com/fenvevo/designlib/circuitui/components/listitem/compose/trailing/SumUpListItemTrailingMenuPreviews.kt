/*
 * Previews the trailing menu component, whose trailing lambda supplies the dropdown entries, here
 * a single DropdownMenuItem.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingMenu_Preview() {
    PreviewTheme {
        SumUpTrailingScopeInstance.SumUpListItemTrailingMenu(
            menuIconContentDescription = "More actions",
        ) {
            // onClick is empty because the preview has no action to run when the item is chosen.
            DropdownMenuItem(
                text = { Text("Title") },
                onClick = { },
            )
        }
    }
}
