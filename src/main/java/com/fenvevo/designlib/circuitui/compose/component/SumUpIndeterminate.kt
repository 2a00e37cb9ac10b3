package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.components.SumUpIndeterminate
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.models.SumUpIndeterminateStyle

/**
 * A composable function that represents graphical control element that indicates activity
 * for an unknown duration of time.
 *
 * Simple way to use:
 *
 *      SumUpIndeterminate()
 *
 * Will appear in neutral style.
 *
 * A bit more complex way to use:
 *
 *    SumUpIndeterminate(
 *        modifier = Modifier.size(56.dp),
 *        style = SumUpIndeterminateStyle.Inverted
 *    )
 *
 * Style can be:
 * * [Neutral] displays dark gray color
 * * [Primary] displays primary (white) color
 * * [Inverted] displays primary-invert color (light theme - white, dark theme - black
 * * [Positive] displays positive (green) color
 * * [Warning] displays warning (orange) color
 * * [Negative] displays negative (red) color
 * * [Information] displays information color
 *
 * @param modifier Jetpack compose modifiers. Commonly used for size and padding.
 * @param style Specifies style of the SumUpIndeterminate.
 */
@Deprecated("use version from compose-ui-components module")
@Composable
public fun SumUpIndeterminate(
    modifier: Modifier = Modifier,
    style: SumUpIndeterminateStyle = SumUpIndeterminateStyle.Neutral,
) {
    // The view is built once by factory. Update runs after that and again whenever style changes,
    // so style is set only there and a new style reaches the existing view without recreating it.
    AndroidView(
        factory = { context ->
            SumUpIndeterminate(context)
        },
        modifier = modifier,
        update = { view -> view.setStyle(style) },
    )
}

/**
 * A width of 64dp keeps the indicators in a narrow column, and every style stacks vertically
 * inside the theme.
 */
@Preview(name = "All indeterminate styles", widthDp = 64)
@Composable
private fun SumUpStatusIndeterminatePreview() {
    OneDesignLanguageTheme {
        Column {
            SumUpIndeterminateStyle.entries.forEach { SumUpIndeterminate(style = it) }
        }
    }
}
