/*
 * Lays out list item content as a vertical column, with a medium body label on top and a row below
 * it. The row holds a status line and, when details are non-empty, a subtle dot separator followed
 * by small details text. The function is an extension on SumUpContentScope, so callers need that
 * scope as receiver. The two private previews call it on the scope directly and render it under
 * OneDesignLanguageTheme in light and dark modes, one without details and one with them.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle
import com.fenvevo.designlib.circuitui.components.status.line.compose.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 *
 * Represents a container for an item content and secondary content with labels.
 *
 * The first item label is on the first line, then status with or without details on the second line
 * Typical use cases:
 * - Line item with label and status with or without details below, in some cases icon or avatar on the left
 *
 * ⚠️ Be sure to follow recommendations for each component variant to provide optimal and consistent UX.
 *
 */
@Composable
public fun SumUpContentScope.SumUpListItemContentLabelStatus(
    label: String,
    status: String,
    statusIcon: SumUpStatusLineIcon?,
    statusStyle: SumUpStatusLineStyle,
    modifier: Modifier = Modifier,
    labelColor: Color = CircuitUi.Colors.Foregrounds.normal,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    labelMaxLines: Int = 1,
    details: String? = null,
    detailsColor: Color = CircuitUi.Colors.Foregrounds.subtle,
) {
    // Padding is added on top of the caller's modifier and has no start side, so any leading gap
    // must come from the caller or the surrounding item; the end padding is mega while top and
    // bottom are kilo.
    Column(
        modifier = modifier.padding(
            top = CircuitUi.Spaces.kilo,
            end = CircuitUi.Spaces.mega,
            bottom = CircuitUi.Spaces.kilo,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Long labels wrap up to labelMaxLines lines (one by default) and are then cut off with an
        // ellipsis.
        SumUpBodyText(
            text = label,
            color = labelColor,
            size = SumUpTextSize.Body.M,
            weight = labelWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = labelMaxLines,
        )

        // Vertical centering keeps the smaller separator and details text aligned with the status
        // line, and the 2dp vertical padding adds a small gap between this row and the label.
        Row(
            modifier = Modifier.padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SumUpStatusLine(
                text = status,
                icon = statusIcon,
                style = statusStyle,
            )

            // Null and "" both hide the separator and the details together, so no dot is left
            // without text after it; a blank string such as " " still counts as present and is
            // shown.
            if (details.isNullOrEmpty().not()) {
                SumUpBodyText(
                    text = "·",
                    modifier = Modifier.padding(horizontal = CircuitUi.Spaces.bit),
                    color = CircuitUi.Colors.Foregrounds.subtle,
                    size = SumUpTextSize.Body.S,
                )
                // The check above ensures details is non-null here; the details text is limited to
                // one line and ellipsized when it runs out of room.
                SumUpBodyText(
                    text = details!!,
                    color = detailsColor,
                    size = SumUpTextSize.Body.S,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Preview without details, so only the label and the status line render.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true, name = "Light mode")
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark mode")
private fun SumUpListItemContentLabelStatusPreview() {
    OneDesignLanguageTheme {
        // Called with SumUpContentScope as an explicit receiver because the function is an
        // extension on that scope.
        SumUpContentScope.SumUpListItemContentLabelStatus(
            label = "Monthly subscription",
            statusIcon = SumUpStatusLineIcon.Confirm,
            status = "Paid in full",
            statusStyle = SumUpStatusLineStyle.Confirm,
        )
    }
}

/**
 * Preview with details "2 days ago", which takes the branch that adds the dot separator and the
 * details text.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true, name = "Light mode")
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark mode")
private fun SumUpListItemContentLabelStatusWithDetailsPreview() {
    OneDesignLanguageTheme {
        SumUpContentScope.SumUpListItemContentLabelStatus(
            label = "Monthly subscription",
            statusIcon = SumUpStatusLineIcon.Alert,
            status = "Paid in full",
            statusStyle = SumUpStatusLineStyle.Alert,
            details = "2 days ago",
        )
    }
}
