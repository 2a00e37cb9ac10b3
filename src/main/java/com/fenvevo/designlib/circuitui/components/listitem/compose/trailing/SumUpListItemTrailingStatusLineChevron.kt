/*
 * Draws the trailing part of a list item as a status line of text with an optional icon,
 * optionally followed by a right chevron, in one vertically centred row. Text, icon and style go
 * unchanged to the status line, and the chevron is drawn only when showChevron is true.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.ui.tooling.preview.Preview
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle
import com.fenvevo.designlib.circuitui.components.status.line.compose.SumUpStatusLine
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
fun SumUpTrailingScope.SumUpListItemTrailingStatusLineChevron(
    text: String,
    icon: SumUpStatusLineIcon?,
    style: SumUpStatusLineStyle,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
) {
    // Padding is appended to the caller's modifier, so caller settings wrap this spacing; no start
    // padding is added.
    Row(
        modifier = modifier.padding(
            end = CircuitUi.Spaces.mega,
            top = CircuitUi.Spaces.kilo,
            bottom = CircuitUi.Spaces.kilo),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is nullable and is forwarded as is, so how a null icon looks is decided by the
        // status line.
        SumUpStatusLine(
            text = text,
            icon = icon,
            style = style,
        )
        if (showChevron) {
            // The gap before the chevron uses the byte spacing, where the status dot variant uses
            // kilo.
            Spacer(modifier = Modifier.width(CircuitUi.Spaces.byte))

            // The chevron is cropped to an 8 by 24 dp box and tinted with the normal foreground
            // colour; it has no content description, so accessibility treats it as decorative.
            Image(
                painter = painterResource(R.drawable.sumup_ic_chevron_right_thin_24),
                contentDescription = null,
                modifier = Modifier.size(width = 8.dp, height = 24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(
                    color = CircuitUi.Colors.Foregrounds.normal,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun  SumUpListItemTrailingStatusLineChevronPreview() {
    OneDesignLanguageTheme {
        // showChevron keeps its default of true, so the preview shows the text, the Time icon, the
        // Alert style and the chevron together.
        SumUpTrailingScope.SumUpListItemTrailingStatusLineChevron(
            text = "Testing",
            icon = SumUpStatusLineIcon.Time,
            style = SumUpStatusLineStyle.Alert
        )
    }
}
