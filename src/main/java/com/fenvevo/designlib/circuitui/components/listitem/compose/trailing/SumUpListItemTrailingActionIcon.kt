package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * A composable that displays a trailing action icon for list items.
 *
 * This composable can be used within a list item to represent an action that users can take.
 *
 * @receiver The [SumUpTrailingScope] to use for the trailing action icon.
 * @param vector The vector graphic icon to display.
 * @param modifier A modifier for the composable.
 * @param iconTint The tint [Color] for the icon.
 * @param iconContentDescription The content description for accessibility.
 * @param label The label for the icon.
 * @param labelColor The tint [Color] for the label.
 * @param labelDecoration The text decoration for the label.
 * @param labelWeight The [SumUpTextWeight.Body] weight for the label.
 */
@Composable
fun SumUpTrailingScope.SumUpListItemTrailingActionIcon(
    vector: ImageVector,
    modifier: Modifier = Modifier,
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    iconContentDescription: String? = null,
    label: String? = null,
    labelColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    labelDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
) {
    // Only top, end and bottom get padding. height(IntrinsicSize.Min) sizes the row to its tallest
    // child, so the label and icon centre against each other.
    Row(
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or empty label skips both the text and its spacer, so only the icon is drawn,
        // with no gap before it.
        if (!label.isNullOrEmpty()) {
            // weight(1f) gives the label the width the icon leaves over. End alignment then keeps
            // the text next to the icon.
            SumUpBodyText(
                text = label,
                modifier = Modifier.weight(1f),
                color = labelColor,
                size = SumUpTextSize.Body.M,
                weight = labelWeight,
                decoration = labelDecoration,
                textAlign = TextAlign.End,
            )
            // This gap exists only when a label is drawn.
            Spacer(modifier = Modifier.width(CircuitUi.Spaces.byte))
        }
        // The icon is always 24.dp, whatever the label size. The default tint is the ambient
        // content colour with the ambient alpha applied.
        Icon(
            painter = rememberVectorPainter(image = vector),
            contentDescription = iconContentDescription,
            modifier = Modifier.size(24.dp),
            tint = iconTint,
        )
    }
}

@Composable
private fun SumUpListItemTrailingActionIconPreview() {
    OneDesignLanguageTheme {
        // No label is passed, so this shows the icon-only layout.
        SumUpTrailingScopeInstance.SumUpListItemTrailingActionIcon(
            vector = Icons.AutoMirrored.Outlined.ArrowForward,
            modifier = Modifier.wrapContentSize(),
            labelWeight = SumUpTextWeight.Body.Bold,
            labelDecoration = SumUpTextDecoration.Underline,
            iconContentDescription = "",
        )
    }
}

@Composable
private fun SumUpListItemTrailingActionIconAndLabelPreview() {
    OneDesignLanguageTheme {
        // Shows the label laid out to the left of the icon.
        SumUpTrailingScopeInstance.SumUpListItemTrailingActionIcon(
            modifier = Modifier.wrapContentSize(),
            vector = Icons.AutoMirrored.Outlined.ArrowForward,
            label = "10.00€",
            labelColor = CircuitUi.Colors.Foregrounds.subtle,
        )
    }
}
