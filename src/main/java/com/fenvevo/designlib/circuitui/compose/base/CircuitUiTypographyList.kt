/*
 * Renders a scrollable catalogue of the CircuitUi text styles, with each line drawn in the style
 * it names. circuitUiTypographyList reads CircuitUi.Typography and builds an ordered list of
 * CircuitUiTypographySample entries. Each entry pairs a TextStyle with a label and an inverse
 * flag. CircuitUiTypographyList takes that list, or any list passed in, and emits one Text per
 * entry inside a LazyColumn. The preview calls it with the default list, so it shows the full set
 * built below.
 */
package com.fenvevo.designlib.circuitui.compose.base

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * Displays all usable CircuitUi typographies on a LazyColumn.
 * for Previews, etc. usage.
 */
@Composable
fun CircuitUiTypographyList(list: List<CircuitUiTypographySample> = circuitUiTypographyList()) {
    // Padding comes before fillMaxSize, so the column takes all the space it is given, less a 12
    // dp inset on every edge.
    LazyColumn(modifier = Modifier
        .padding(12.dp)
        .fillMaxSize()) {
        // Each sample becomes one lazily composed row, in list order. An empty list yields an
        // empty column. No key is given, so each row is identified by its position in the list.
        items(list) { sample ->
            if (sample.isInverse) {
                // Inverse styles are shown on a black background
                Text(text = sample.description, style = sample.style.copy(background = Color.Black))
            } else {
                // Non-inverse samples use their style as is, with no background override.
                Text(text = sample.description, style = sample.style)
            }
        }
    }
}

@Composable
@Preview
private fun TypographyListPreview() {
    // Relies on the default argument, so the preview shows every entry from
    // circuitUiTypographyList, read from CircuitUi.Typography.
    CircuitUiTypographyList()
}

@Deprecated("")
@Composable
internal fun circuitUiTypographyList(): List<CircuitUiTypographySample> {
    // Read once and reused for every entry built below.
    val typography = CircuitUi.Typography
    // The order here is the display order. The optional third argument sets isInverse, and every
    // other entry takes the default false. The primary button label and the styles named inverse
    // pass true, so all of them are drawn on a black background.
    return listOf(
        CircuitUiTypographySample(typography.headline1, "Headline-1"),
        CircuitUiTypographySample(typography.headline2, "Headline-2"),
        CircuitUiTypographySample(typography.headline3, "Headline-3"),
        CircuitUiTypographySample(typography.headline4, "Headline-4"),
        CircuitUiTypographySample(typography.subHeadline, "Subheadline"),
        CircuitUiTypographySample(typography.body1, "Body-1"),
        CircuitUiTypographySample(typography.body1Subtle, "Body-1-subtle"),
        CircuitUiTypographySample(typography.body1Highlight, "Body-1-highlight"),
        CircuitUiTypographySample(typography.body1Confirm, "Body-1-confirm"),
        CircuitUiTypographySample(typography.body1Alert, "Body-1-alert"),
        CircuitUiTypographySample(
            typography.body1SubtleStrikethrough,
            "Body-1-strikethrough"
        ),
        CircuitUiTypographySample(typography.body2, "Body-2"),
        CircuitUiTypographySample(typography.body2Subtle, "Body-2-subtle"),
        CircuitUiTypographySample(typography.body2Highlight, "Body-2-highlight"),
        CircuitUiTypographySample(typography.body2Confirm, "Body-2-confirm"),
        CircuitUiTypographySample(typography.body2Alert, "Body-2-alert"),
        CircuitUiTypographySample(
            typography.body2SubtleStrikethrough,
            "Body-2-strikethrough"
        ),
        CircuitUiTypographySample(typography.caption, "Caption"),
        CircuitUiTypographySample(typography.captionSubtle, "Caption-subtle"),
        CircuitUiTypographySample(typography.captionLink, "Caption-link"),
        CircuitUiTypographySample(typography.link1, "Link-1"),
        CircuitUiTypographySample(typography.link2, "Link-2"),
        CircuitUiTypographySample(typography.largeAmount, "Large-amount"),
        CircuitUiTypographySample(
            typography.largeAmountStrikethrough,
            "Large-amount-strikethrough"
        ),
        CircuitUiTypographySample(typography.placeholder, "Placeholder"),
        CircuitUiTypographySample(
            typography.interactiveLabel1,
            "Interactive-label-1"
        ),
        CircuitUiTypographySample(
            typography.interactiveLabel1Highlight,
            "Interactive-label-1-highlight"
        ),
        CircuitUiTypographySample(
            typography.interactiveLabel2,
            "Interactive-label-2"
        ),
        CircuitUiTypographySample(
            typography.interactiveLabel2Highlight,
            "Interactive-label-2-highlight"
        ),
        CircuitUiTypographySample(typography.badgeLabel, "Badge-label"),
        CircuitUiTypographySample(
            typography.primaryButtonLabel,
            "Primary-button-label",
            true
        ),
        CircuitUiTypographySample(
            typography.secondaryButtonLabel,
            "Secondary-button-label"
        ),
        CircuitUiTypographySample(
            typography.tertiaryButtonLabel,
            "Tertiary-button-label"
        ),
        CircuitUiTypographySample(typography.ctaLabel1, "Cta-label-1"),
        CircuitUiTypographySample(typography.ctaLabel2, "Cta-label-2"),
        CircuitUiTypographySample(typography.largeAmountInput, "Large-amount-input"),
        CircuitUiTypographySample(
            typography.keyboardButtonLabel,
            "Keyboard-button-label"
        ),
        CircuitUiTypographySample(
            typography.headline1Inverse,
            "headline 1 inverse",
            true
        ),
        CircuitUiTypographySample(
            typography.headline2Inverse,
            "headline 2 inverse",
            true
        ),
        CircuitUiTypographySample(
            typography.headline3Inverse,
            "headline 3 inverse",
            true
        ),
        CircuitUiTypographySample(
            typography.headline4Inverse,
            "headline 4 inverse",
            true
        ),
        CircuitUiTypographySample(typography.body1Inverse, "body 1 inverse", true),
        CircuitUiTypographySample(
            typography.body1HighlightInverse,
            "body 1 highlight inverse",
            true
        ),
        CircuitUiTypographySample(typography.body2Inverse, "body 2 inverse", true),
        CircuitUiTypographySample(
            typography.badgeLabelInverse,
            "badge label inverse",
            true
        ),
    )
}
