/*
 * Shows the view-based SumUpStatusLine inside Compose through AndroidView. The factory builds the
 * view once from the Context it is given, and the update lambda then copies text, style and icon
 * onto it. A themed preview draws it centered in a 300dp box.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

@Deprecated("")
@Composable
public fun SumUpStatusLine(
    text: String,
    modifier: Modifier = Modifier,
    style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    icon: SumUpStatusLine.Icon? = null,
) {
    // Update runs after the factory and again when a recomposition brings new arguments, so the
    // view follows the latest text, style and icon; a null icon is passed to setIcon as it is.
    AndroidView(
        factory = {
            SumUpStatusLine(it)
        },
        modifier = modifier,
        update = {
            it.setText(text)
            it.setStyle(style)
            it.setIcon(icon)
        },
    )
}

@Preview
@Composable
private fun StatusPillPreview() {
    OneDesignLanguageTheme {
        Box(
            modifier = Modifier.size(300.dp),
            contentAlignment = Alignment.Center,
        ) {
            SumUpStatusLine(text = "Default Style")
        }
    }
}
