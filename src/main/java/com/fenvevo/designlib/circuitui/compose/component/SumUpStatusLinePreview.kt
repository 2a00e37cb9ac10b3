/*
 * Shows six SumUpStatusLine rows stacked in one column so the styles can be compared, keeping text
 * and icon the same in every row.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

/**
 * showBackground draws a background behind the column in the preview pane.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpStatusLinePreview() {
    // Rows sit at the top and the start edge; the bare Modifier adds no size, so the column wraps
    // its widest row.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {

        // Every row passes the same "Confirm" text and Confirm icon, so the rows differ only in
        // their style argument.
        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Confirm,
            icon = SumUpStatusLine.Icon.Confirm,
        )

        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Notify,
            icon = SumUpStatusLine.Icon.Confirm,
        )

        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Alert,
            icon = SumUpStatusLine.Icon.Confirm,
        )

        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Promo,
            icon = SumUpStatusLine.Icon.Confirm,
        )

        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Neutral,
            icon = SumUpStatusLine.Icon.Confirm,
        )

        SumUpStatusLine(
            text = "Confirm",
            style = SumUpStatusStyle.Special,
            icon = SumUpStatusLine.Icon.Confirm,
        )
    }
}
