package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * List Item Leading Image.
 *
 * @param painter The painter to be displayed in the listItem.
 * @param modifier [Modifier] to apply to the image.
 * @param contentDescription Contents description of the image.
 * @param contentScale The content scale for the image.
 */
@Composable
public fun SumUpLeadingScope.SumUpListItemLeadingImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // As with the icon, padding precedes size so the image keeps a full 48dp square. The default
    // Crop scale fills that square and trims any overflow instead of leaving empty bands.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(48.dp),
        contentScale = contentScale,
    )
}

@Preview
@Composable
private fun SumUpListItemLeadingImagePreview() {
    OneDesignLanguageTheme {
        // An empty object supplies the scope receiver; a solid gray painter shows the padded 48dp
        // footprint without an image asset.
        with(object : SumUpLeadingScope {}) {
            SumUpListItemLeadingImage(painter = ColorPainter(Color.Gray))
        }
    }
}
