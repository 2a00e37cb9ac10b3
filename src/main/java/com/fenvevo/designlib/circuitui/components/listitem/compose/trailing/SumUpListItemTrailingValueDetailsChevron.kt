/*
 * Draws the trailing part of a list item as a right-aligned column: a medium-sized value line,
 * optionally followed by a 16dp chevron icon, above a smaller details line. The composable is an
 * extension on the trailing scope type, so it can only be called with that receiver, as the
 * previews do inside the list item's trailingContent slot. Colours, weights and decorations for
 * each line are passed in separately, and the three previews show it with short, long and empty
 * details.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

@Composable
public fun SumUpTrailingScope.SumUpListItemTrailingValueDetailsChevron(
    value: String,
    details: String?,
    modifier: Modifier = Modifier,
    valueTextColor: Color = CircuitUi.Colors.Foregrounds.normal,
    valueTextDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    valueTextWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Semibold,
    detailsTextColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    detailsTextDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    detailsTextWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    showChevron: Boolean = true,
) {
    val spaces = CircuitUi.Spaces

    // The outer row adds vertical and end padding from the theme spacing. Top alignment keeps the
    // block against the top edge when the row is taller than its contents.
    Row(
        modifier = modifier
            .padding(
                top = spaces.kilo,
                end = spaces.mega,
                bottom = spaces.kilo,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // End alignment gives the value row and the details text a shared right edge, so lines of
        // different widths stay right-aligned.
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            // Vertical centring lines up the 16dp chevron with the middle of the value text's
            // line.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                SumUpBodyText(
                    text = value,
                    color = valueTextColor,
                    size = SumUpTextSize.Body.M,
                    weight = valueTextWeight,
                    decoration = valueTextDecoration,
                    textAlign = TextAlign.End,
                )
                // With showChevron false, both the spacer and the icon are left out, so the value
                // text ends flush with the padded edge.
                if (showChevron) {
                    Spacer(modifier = Modifier.width(spaces.bit))

                    // A null contentDescription marks the chevron as decorative, so accessibility
                    // services do not announce it.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.sumup_ic_chevron_right_16,
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
            // A null details value becomes an empty string, so the details text is always composed
            // with its 2dp top and bottom padding. When the chevron is shown, the 20dp end inset
            // covers the 16dp icon and leaves 4dp. The details then end directly under the value
            // text only if the spacer before the chevron is also 4dp wide.
            SumUpBodyText(
                text = details ?: "",
                modifier = Modifier
                    .padding(top = 2.dp, end = if (showChevron) 20.dp else 0.dp, bottom = 2.dp),
                color = detailsTextColor,
                size = SumUpTextSize.Body.S,
                weight = detailsTextWeight,
                decoration = detailsTextDecoration,
                textAlign = TextAlign.End,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingValueDetailsChevronPreview() {
    OneDesignLanguageTheme {
        SumUpListItem(
            content = { SumUpListItemContentLabel(label = "Item 2") },
            trailingContent = {
                SumUpListItemTrailingValueDetailsChevron(
                    value = "Value",
                    details = "Details",
                )
            },
        )
    }
}

/**
 * The long details string here shows how the smaller text wraps and stays end-aligned under the
 * short value.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingValueDetailsPreview() {
    OneDesignLanguageTheme {
        SumUpListItem(
            content = { SumUpListItemContentLabel(label = "Item 2") },
            trailingContent = {
                SumUpListItemTrailingValueDetailsChevron(
                    value = "Value",
                    details = "Details - Loremp Ipsum oh kardesin rablerde aramas ben hier habe",
                )
            },
        )
    }
}

/**
 * Empty details still compose a details line, so this preview shows the block keeping that line's
 * height and padding.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingValueWithoutDetailsChevronPreview() {
    OneDesignLanguageTheme {
        SumUpListItem(
            content = { SumUpListItemContentLabel(label = "Item 2") },
            trailingContent = {
                SumUpListItemTrailingValueDetailsChevron(
                    value = "Value",
                    details = "",
                )
            },
        )
    }
}
