/*
 * Draws a fixed-size image, such as a card scheme logo, in the leading slot of a list item. It
 * uses the same top, end and bottom spacing as the checkbox leading composable. The preview loads
 * a drawable resource and pairs the image with a label and value pair.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentPair
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * A null contentDescription, the default, leaves the image without a spoken label for
 * accessibility services. The preview passes text so the image is announced.
 */
@Composable
public fun SumUpLeadingScope.SumUpListItemLeadingCardScheme(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Because the padding comes before size in the chain, the 32 by 24 dp box is the image area
    // itself. The padding is added around it, so the slot is wider by the end spacing and taller
    // by both vertical spacings.
    Image(
        painter = painter,
        contentDescription = contentDescription,

        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(width = 32.dp, height = 24.dp),
    )
}

@Suppress("MagicNumber")
@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun SumUpListItemLeadingCardSchemePreview() = OneDesignLanguageTheme {
    SumUpListItem(
        leadingContent = {
            SumUpListItemLeadingCardScheme(
                painter = painterResource(id = R.drawable.circuitui_visa_scheme),
                contentDescription = "Visa card",
            )
        },
        content = {
            SumUpListItemContentPair(
                label = "Label",
                value = "Value",
            )
        },
    )
}
