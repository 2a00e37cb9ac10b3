/*
 * Shows the view-based SumUpBadge inside Compose through AndroidView, building the view once and
 * pushing text and style onto it on each update, and adds a preview wrapped in the app theme.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.SumUpBadge
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.models.SumUpBadgeStyle

@Deprecated("")
@Composable
public fun SumUpBadge(
    text: CharSequence,
    modifier: Modifier = Modifier,
    style: SumUpBadgeStyle = SumUpBadgeStyle.Neutral,

) {
    // The factory only creates the view; text and style are set in update, so a recomposition with
    // new values changes the existing view instead of building a new one.
    AndroidView(
        factory = { context -> SumUpBadge(context) },
        update = {
            it.text = text
            it.setStyle(style)
        },
        modifier = modifier,
    )
}

@Preview
@Composable
private fun SumUpBadgePreview() {
    OneDesignLanguageTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
        ) {
        }
    }
}
