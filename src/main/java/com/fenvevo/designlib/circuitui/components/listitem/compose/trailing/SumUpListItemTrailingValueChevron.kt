/*
 * Renders the trailing part of a list item: a body text value, optionally followed by a small
 * right-pointing chevron, in a vertically centred row. Being an extension on SumUpTrailingScope,
 * it can only be called with that receiver in scope, as the preview arranges with `with`. Text
 * styling comes from the caller, while the size, spacing and chevron styling are fixed.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

@Composable
fun SumUpTrailingScope.SumUpListItemTrailingValueChevron(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    textDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    textWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    showChevron: Boolean = true,
) {
    // The padding is chained after the caller's modifier, so it sits inside whatever the caller
    // applied. It has no start padding, leaving the leading edge to the list item.
    Row(
        modifier =
        modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size is fixed at body M, whatever the other styling. End alignment only shows when
        // the text gets more width than it needs.
        SumUpBodyText(
            text = text,
            color = textColor,
            size = SumUpTextSize.Body.M,
            weight = textWeight,
            decoration = textDecoration,
            textAlign = TextAlign.End,
        )

        // When false, neither the spacer nor the icon is emitted, so the text ends directly at the
        // end padding.
        if (showChevron) {
            Spacer(
                modifier =
                androidx.compose.ui.Modifier.width(
                    CircuitUi.Spaces.byte,
                ),
            )

            // Crop keeps the drawable's aspect ratio and clips whatever overflows the 8 by 24 dp
            // box. The tint ignores textColor, and the null description marks the icon as
            // decorative for accessibility.
            Image(
                painter = painterResource(id = R.drawable.sumup_ic_chevron_right_thin_24),
                contentDescription = null,
                modifier =
                Modifier.size(
                    8.dp,
                    24.dp,
                ),
                contentScale = ContentScale.Crop,
                colorFilter =
                ColorFilter.tint(
                    color =
                    CircuitUi.Colors.Foregrounds.normal,
                ),
            )
        }
    }
}

@Preview("Values")
@Composable
private fun SumUpListItemTrailingValueChevronPreview() {
    // The theme wrapper supplies the CircuitUi colours and spaces the component reads.
    OneDesignLanguageTheme {
        with(SumUpTrailingScope) {
            SumUpListItemTrailingValueChevron(
                text = "Lorem Ipsum",
            )
        }
    }
}
