package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * List Item Leading Icon.
 *
 * @param painter The painter to be displayed in the listItem.
 * @param modifier [Modifier] to apply to the icon.
 * @param tint Tint to be applied.
 * @param contentDescription Descriptor for content of the icon.
 */
@Composable
public fun SumUpLeadingScope.SumUpListItemLeadingIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    contentDescription: String? = null,
) {
    // Padding comes before size, so the icon itself stays 24dp and the padding is added around it;
    // swapping them would shrink the icon by the padding. Caller modifiers come first and wrap
    // outside both.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(24.dp),
        tint = tint,
    )
}

/**
 * List Item Leading Icon.
 *
 * @param imageVector The vector to be displayed in the listItem.
 * @param modifier [Modifier] to apply to the icon.
 * @param tint Tint to be applied.
 * @param contentDescription Descriptor for content of the icon.
 */
@Composable
public fun SumUpLeadingScope.SumUpListItemLeadingIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    contentDescription: String? = null,
) {
    // Delegates so both overloads share the same padding and size; the vector painter is
    // remembered across recompositions.
    SumUpListItemLeadingIcon(
        painter = rememberVectorPainter(image = imageVector),
        modifier = modifier,
        tint = tint,
        contentDescription = contentDescription,
    )
}

@Preview
@Composable
private fun SumUpListItemLeadingIconPreview() {
    OneDesignLanguageTheme {
        // The icon is a scope extension, so the preview needs a receiver; an empty object is
        // enough because the scope declares nothing to implement.
        with(object : SumUpLeadingScope {}) {
            SumUpListItemLeadingIcon(painter = ColorPainter(Color.Gray))
        }
    }
}
