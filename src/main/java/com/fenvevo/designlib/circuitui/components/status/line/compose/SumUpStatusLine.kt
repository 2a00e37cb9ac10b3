/*
 * Renders a status line as an optional small circular icon followed by single-line text. The
 * chosen style resolves, through the current Android context, to theme attributes for the icon
 * background and tint, while the text always uses the normal foreground color. Whether the brand
 * refresh theme is applied is read once in the public composable and passed as a boolean to a
 * private helper, which picks the typography. Two previews wrap the component in
 * OneDesignLanguageTheme, one with defaults and one repeated for each style from the preview
 * provider.
 */
package com.fenvevo.designlib.circuitui.components.status.line.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * A StatusLine component displays a small text with an optional icon indicating
 * a status information (like `Added to cart`).
 *
 * @param text text to be displayed in the component
 * @param modifier Modifier to be applied to the status line
 * @param icon optional icon to be put before the text
 * @param style the StatusLine style to be used (defaults to neutral)
 */
@Composable
fun SumUpStatusLine(
    text: String,
    modifier: Modifier = Modifier,
    icon: SumUpStatusLineIcon? = null,
    style: SumUpStatusLineStyle = SumUpStatusLineStyle.Neutral,
) {
    // The context is needed because the style maps to theme attribute ids through it, and
    // colorFromAttr then turns those attributes into Compose colors.
    val context = LocalContext.current
    val iconBackgroundColor = colorFromAttr(style.getIconBackgroundColorAttr(context))
    val iconTintColor = colorFromAttr(style.getIconTintColorAttr(context))
    // Text color does not depend on style; only the two icon colors change between styles.
    val foreground = CircuitUi.Colors.Foregrounds.normal

    // mergeDescendants lets accessibility services read the icon and text as a single node, and
    // the caller's modifier is chained after it.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {}.then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon the spacer is skipped as well, so the text starts at the row's start
        // edge with no leading gap.
        if (icon != null) {
            // The description is null because the icon is decorative next to the merged text.
            // Since size comes before background, the circle fills the 16dp box behind the tinted
            // vector.
            Icon(
                imageVector = ImageVector.vectorResource(id = icon.iconResId),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color = iconBackgroundColor,
                        shape = CircleShape,
                    ),
                tint = iconTintColor,
            )
            // Adds the gap between icon and text only when an icon is drawn.
            Spacer(Modifier.width(CircuitUi.Spaces.bit))
        }

        // The theme check runs during composition here, so StatusText receives a plain flag and
        // needs no theme lookup of its own.
        StatusText(
            text = text,
            isBrandRefreshThemeApplied = isBrandRefreshThemeApplied(),
            color = foreground,
        )
    }
}

/**
 * Renders the status text with the compact typography when the brand refresh theme
 * is applied, and with the body typography otherwise.
 */
@Composable
private fun StatusText(
    text: String,
    isBrandRefreshThemeApplied: Boolean,
    color: Color,
) {
    // Both branches limit the text to one line with an ellipsis, so long text never wraps; they
    // differ only in text family, size set and weight.
    if (isBrandRefreshThemeApplied) {
        SumUpCompactText(
            text = text,
            color = color,
            size = SumUpTextSize.Compact.S,
            weight = SumUpTextWeight.Compact.Regular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    } else {
        SumUpBodyText(
            text = text,
            color = color,
            size = SumUpTextSize.Body.S,
            weight = SumUpTextWeight.Body.Semibold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Shows the defaults: Neutral style and no icon.
 */
@Preview
@Composable
private fun SumUpStatusLineNoIconPreview() {
    OneDesignLanguageTheme {
        SumUpStatusLine(text = "Status")
    }
}

/**
 * Renders once for each style the provider yields, all with the Confirm icon, so icon colors can
 * be compared side by side.
 */
@Preview
@Composable
private fun SumUpStatusLinePreview(
    @PreviewParameter(StatusLineStylePreviewParameterProvider::class) style: SumUpStatusLineStyle,
) {
    OneDesignLanguageTheme {
        SumUpStatusLine(
            text = "Status",
            icon = SumUpStatusLineIcon.Confirm,
            style = style,
        )
    }
}
