/*
 * Renders color palettes as grids of filled squares so that design-token colors can be checked
 * visually in Compose previews. CircuitUiColorsGrid accepts any list of Color and lays it out in a
 * lazy vertical grid, drawing one square per entry. Six functions build fixed, ordered lists by
 * reading tokens from CircuitUi.Colors, and six private @Preview functions pass those lists into
 * the grid. Data moves one way, from token reads to a List<Color> to grid items to a Canvas fill,
 * and nothing is stored between compositions. The list builders are marked @Composable, so they
 * can only be called from other composable code such as these previews.
 */
package com.fenvevo.designlib.circuitui.compose.base

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * A composable that displays a grid of colors.
 *
 * This is a helper function to visualize color palettes.
 *
 * @param colors The list of [Color] to display in the grid.
 */
@Composable
public fun CircuitUiColorsGrid(
    colors: List<Color>,
) {
    // Adaptive(50.dp) fits as many columns as the width allows, each at least 50dp, and splits any
    // leftover width evenly among them. For example, a 320dp-wide parent gives floor(320 / 50) = 6
    // columns of about 53.3dp each. Because every Canvas is a fixed 50dp, each cell keeps a strip
    // of about 3.3dp empty. Like other lazy grids, this one cannot sit inside a vertically
    // scrolling parent whose height is unbounded.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(50.dp), modifier = Modifier.fillMaxWidth(),
    ) {
        // Items are emitted once per list element, in list order, and no key is supplied, so each
        // item is identified by its position. An empty list yields an empty grid, and equal colors
        // appearing twice are each drawn.
        items(colors) { color ->
            Canvas(modifier = Modifier.size(50.dp)) {
                // With no size or offset given, the rectangle fills the whole 50dp drawing area.
                // The color's own alpha is used as given, so a fully transparent token leaves its
                // cell blank and a translucent one lets the background show through.
                drawRect(
                    color = color
                )
            }
        }
    }
}

/**
 * A preview of expressive background colors.
 */
@Preview
@Composable
private fun ExpressiveBackgroundColorsGridPreview() {
    // Shows the 42 expressive background tokens: 8 each for accent, success and promo, and 9 each
    // for warning and danger, where the extra token is onStrong. With six columns this fills
    // exactly 7 rows.
    CircuitUiColorsGrid(colors = expressiveBackgroundColors())
}

/**
 * A preview of expressive border colors.
 */
@Preview
@Composable
private fun ExpressiveBordersColorsGridPreview() {
    // Shows the 20 expressive border tokens, which are a base, hovered, pressed and disabled value
    // for each of accent, success, warning, danger and promo. There is no strong variant in this
    // list.
    CircuitUiColorsGrid(colors = expressiveBordersColors())
}

/**
 * A preview of expressive foreground colors.
 */
@Preview
@Composable
private fun ExpressiveForegroundsColorsGridPreview() {
    // Shows the 20 expressive foreground tokens in the same five-family, four-state order as the
    // borders, so the two grids line up cell for cell when they are compared.
    CircuitUiColorsGrid(colors = expressiveForegroundsColors())
}

/**
 * A preview of neutral background colors.
 */
@Preview
@Composable
private fun NeutralBackgroundColorsGridPreview() {
    // Shows the 20 neutral background tokens. Normal and subtle contribute five each, including
    // onStrong, while highlight and strong contribute four each. Overlay and transparent come last
    // with no state variants, so the transparent cell appears empty.
    CircuitUiColorsGrid(colors = neutralBackgroundColors())
}

/**
 * A preview of neutral border colors.
 */
@Preview
@Composable
private fun NeutralBordersColorsGridPreview() {
    // Shows the 16 neutral border tokens: normal, subtle, divider and strong, each followed by its
    // hovered, pressed and disabled values. With six columns the last row holds only four squares.
    CircuitUiColorsGrid(colors = neutralBordersColors())
}

/**
 * A preview of neutral foreground colors.
 */
@Preview
@Composable
private fun NeutralForegroundsColorsGridPreview() {
    // Shows the 20 neutral foreground tokens. This list ends with the onStrong family and its
    // nested subtle group, each with hovered, pressed and disabled values, so light-on-dark tokens
    // sit in the final cells of the grid.
    CircuitUiColorsGrid(colors = neutralForegroundsColors())
}

/**
 * Returns a list of all expressive background colors.
 */
@Deprecated("")
@Composable
public fun expressiveBackgroundColors(): List<Color> = listOf(
    CircuitUi.Colors.Backgrounds.accent,
    CircuitUi.Colors.Backgrounds.Accent.hovered,
    CircuitUi.Colors.Backgrounds.Accent.pressed,
    CircuitUi.Colors.Backgrounds.Accent.disabled,
    CircuitUi.Colors.Backgrounds.Accent.strong,
    CircuitUi.Colors.Backgrounds.Accent.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Accent.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Accent.Strong.disabled,
    CircuitUi.Colors.Backgrounds.success,
    CircuitUi.Colors.Backgrounds.Success.hovered,
    CircuitUi.Colors.Backgrounds.Success.pressed,
    CircuitUi.Colors.Backgrounds.Success.disabled,
    CircuitUi.Colors.Backgrounds.Success.strong,
    CircuitUi.Colors.Backgrounds.Success.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Success.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Success.Strong.disabled,
    CircuitUi.Colors.Backgrounds.warning,
    CircuitUi.Colors.Backgrounds.Warning.hovered,
    CircuitUi.Colors.Backgrounds.Warning.pressed,
    CircuitUi.Colors.Backgrounds.Warning.disabled,
    CircuitUi.Colors.Backgrounds.Warning.onStrong,
    CircuitUi.Colors.Backgrounds.Warning.strong,
    CircuitUi.Colors.Backgrounds.Warning.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Warning.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Warning.Strong.disabled,
    CircuitUi.Colors.Backgrounds.danger,
    CircuitUi.Colors.Backgrounds.Danger.hovered,
    CircuitUi.Colors.Backgrounds.Danger.pressed,
    CircuitUi.Colors.Backgrounds.Danger.disabled,
    CircuitUi.Colors.Backgrounds.Danger.onStrong,
    CircuitUi.Colors.Backgrounds.Danger.strong,
    CircuitUi.Colors.Backgrounds.Danger.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Danger.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Danger.Strong.disabled,
    CircuitUi.Colors.Backgrounds.promo,
    CircuitUi.Colors.Backgrounds.Promo.hovered,
    CircuitUi.Colors.Backgrounds.Promo.pressed,
    CircuitUi.Colors.Backgrounds.Promo.disabled,
    CircuitUi.Colors.Backgrounds.Promo.strong,
    CircuitUi.Colors.Backgrounds.Promo.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Promo.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Promo.Strong.disabled,
)

/**
 * Returns a list of all expressive border colors.
 */
@Deprecated("")
@Composable
public fun expressiveBordersColors(): List<Color> = listOf(
    CircuitUi.Colors.Borders.accent,
    CircuitUi.Colors.Borders.Accent.hovered,
    CircuitUi.Colors.Borders.Accent.pressed,
    CircuitUi.Colors.Borders.Accent.disabled,
    CircuitUi.Colors.Borders.success,
    CircuitUi.Colors.Borders.Success.hovered,
    CircuitUi.Colors.Borders.Success.pressed,
    CircuitUi.Colors.Borders.Success.disabled,
    CircuitUi.Colors.Borders.warning,
    CircuitUi.Colors.Borders.Warning.hovered,
    CircuitUi.Colors.Borders.Warning.pressed,
    CircuitUi.Colors.Borders.Warning.disabled,
    CircuitUi.Colors.Borders.danger,
    CircuitUi.Colors.Borders.Danger.hovered,
    CircuitUi.Colors.Borders.Danger.pressed,
    CircuitUi.Colors.Borders.Danger.disabled,
    CircuitUi.Colors.Borders.promo,
    CircuitUi.Colors.Borders.Promo.hovered,
    CircuitUi.Colors.Borders.Promo.pressed,
    CircuitUi.Colors.Borders.Promo.disabled,
)

/**
 * Returns a list of all expressive foreground colors.
 */
@Deprecated("")
@Composable
public fun expressiveForegroundsColors(): List<Color> = listOf(
    CircuitUi.Colors.Foregrounds.accent,
    CircuitUi.Colors.Foregrounds.Accent.hovered,
    CircuitUi.Colors.Foregrounds.Accent.pressed,
    CircuitUi.Colors.Foregrounds.Accent.disabled,
    CircuitUi.Colors.Foregrounds.success,
    CircuitUi.Colors.Foregrounds.Success.hovered,
    CircuitUi.Colors.Foregrounds.Success.pressed,
    CircuitUi.Colors.Foregrounds.Success.disabled,
    CircuitUi.Colors.Foregrounds.warning,
    CircuitUi.Colors.Foregrounds.Warning.hovered,
    CircuitUi.Colors.Foregrounds.Warning.pressed,
    CircuitUi.Colors.Foregrounds.Warning.disabled,
    CircuitUi.Colors.Foregrounds.danger,
    CircuitUi.Colors.Foregrounds.Danger.hovered,
    CircuitUi.Colors.Foregrounds.Danger.pressed,
    CircuitUi.Colors.Foregrounds.Danger.disabled,
    CircuitUi.Colors.Foregrounds.promo,
    CircuitUi.Colors.Foregrounds.Promo.hovered,
    CircuitUi.Colors.Foregrounds.Promo.pressed,
    CircuitUi.Colors.Foregrounds.Promo.disabled,
)

/**
 * Returns a list of all neutral background colors.
 */
@Deprecated("")
@Composable
public fun neutralBackgroundColors(): List<Color> = listOf(
    CircuitUi.Colors.Backgrounds.normal,
    CircuitUi.Colors.Backgrounds.Normal.hovered,
    CircuitUi.Colors.Backgrounds.Normal.pressed,
    CircuitUi.Colors.Backgrounds.Normal.disabled,
    CircuitUi.Colors.Backgrounds.Normal.onStrong,
    CircuitUi.Colors.Backgrounds.subtle,
    CircuitUi.Colors.Backgrounds.Subtle.hovered,
    CircuitUi.Colors.Backgrounds.Subtle.pressed,
    CircuitUi.Colors.Backgrounds.Subtle.disabled,
    CircuitUi.Colors.Backgrounds.Subtle.onStrong,
    CircuitUi.Colors.Backgrounds.highlight,
    CircuitUi.Colors.Backgrounds.Highlight.hovered,
    CircuitUi.Colors.Backgrounds.Highlight.pressed,
    CircuitUi.Colors.Backgrounds.Highlight.disabled,
    CircuitUi.Colors.Backgrounds.strong,
    CircuitUi.Colors.Backgrounds.Strong.hovered,
    CircuitUi.Colors.Backgrounds.Strong.pressed,
    CircuitUi.Colors.Backgrounds.Strong.disabled,
    CircuitUi.Colors.Backgrounds.overlay,
    CircuitUi.Colors.Backgrounds.transparent,
)

/**
 * Returns a list of all neutral border colors.
 */
@Deprecated("")
@Composable
public fun neutralBordersColors(): List<Color> = listOf(
    CircuitUi.Colors.Borders.normal,
    CircuitUi.Colors.Borders.Normal.hovered,
    CircuitUi.Colors.Borders.Normal.pressed,
    CircuitUi.Colors.Borders.Normal.disabled,
    CircuitUi.Colors.Borders.subtle,
    CircuitUi.Colors.Borders.Subtle.hovered,
    CircuitUi.Colors.Borders.Subtle.pressed,
    CircuitUi.Colors.Borders.Subtle.disabled,
    CircuitUi.Colors.Borders.divider,
    CircuitUi.Colors.Borders.Divider.hovered,
    CircuitUi.Colors.Borders.Divider.pressed,
    CircuitUi.Colors.Borders.Divider.disabled,
    CircuitUi.Colors.Borders.strong,
    CircuitUi.Colors.Borders.Strong.hovered,
    CircuitUi.Colors.Borders.Strong.pressed,
    CircuitUi.Colors.Borders.Strong.disabled,
)

/**
 * Returns a list of all neutral foreground colors.
 */
@Deprecated("")
@Composable
public fun neutralForegroundsColors(): List<Color> = listOf(
    CircuitUi.Colors.Foregrounds.normal,
    CircuitUi.Colors.Foregrounds.Normal.hovered,
    CircuitUi.Colors.Foregrounds.Normal.pressed,
    CircuitUi.Colors.Foregrounds.Normal.disabled,
    CircuitUi.Colors.Foregrounds.subtle,
    CircuitUi.Colors.Foregrounds.Subtle.hovered,
    CircuitUi.Colors.Foregrounds.Subtle.pressed,
    CircuitUi.Colors.Foregrounds.Subtle.disabled,
    CircuitUi.Colors.Foregrounds.placeholder,
    CircuitUi.Colors.Foregrounds.Placeholder.hovered,
    CircuitUi.Colors.Foregrounds.Placeholder.pressed,
    CircuitUi.Colors.Foregrounds.Placeholder.disabled,
    CircuitUi.Colors.Foregrounds.onStrong,
    CircuitUi.Colors.Foregrounds.OnStrong.hovered,
    CircuitUi.Colors.Foregrounds.OnStrong.pressed,
    CircuitUi.Colors.Foregrounds.OnStrong.disabled,
    CircuitUi.Colors.Foregrounds.OnStrong.subtle,
    CircuitUi.Colors.Foregrounds.OnStrong.Subtle.hovered,
    CircuitUi.Colors.Foregrounds.OnStrong.Subtle.pressed,
    CircuitUi.Colors.Foregrounds.OnStrong.Subtle.disabled,
)
