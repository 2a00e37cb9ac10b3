package com.fenvevo.designlib.circuitui.compose.component

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpOneLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

/**
 * Shows the default label styling with a Plus tier indicator, in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun SumUpOneLineNavigationListItemPreview() {
    OneDesignLanguageTheme {
        SumUpOneLineNavigationListItem(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            title = "Title",
            titleColor = null,
            label = "Label",
            labelColor = null,
            isChevronVisible = true,
            isEnabled = true,
            tierIndicatorType = SumUpTierIndicatorType.Plus,
        )
    }
}

/**
 * Shows a strikethrough, strong-weight label with no tier indicator, in both light and dark
 * themes.
 */
@PreviewLightDark
@Composable
private fun SumUpOneLineNavigationListItemLabelPreview() {
    OneDesignLanguageTheme {
        SumUpOneLineNavigationListItem(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            title = "Title",
            titleColor = null,
            label = "Label",
            labelColor = null,
            labelDecoration = SumUpTextDecoration.StrikeThrough,
            labelWeight = SumUpTextWeight.Body.Bold,
            isChevronVisible = true,
            isEnabled = true,
        )
    }
}

/**
 * Compose wrapper around the [SumUpOneLineNavigationListItem] view.
 *
 * @param modifier - modifier for a given [SumUpOneLineNavigationListItem] component
 * @param iconRes - the main icon for a list item.
 * @param iconDrawable - the main icon for a list item.
 * @param title - first/main text for list item.
 * @param titleColor - First line text's color
 * @param label - second/label text. It describes the list item information.
 * @param labelColor - Second line text's color
 * @param labelDecoration - set the label decoration.
 * @param labelWeight - set the label weight
 * @param statusPillText - text inside pill
 * @param statusPillStyle - set [SumUpStatusStyle]
 * @param tierIndicatorSize - set size of the tier indicator view.
 * @param tierIndicatorType - set the list item type of the tier indicator.
 * @param dividerEnabled - enable divider of the list item.
 * @param isEnabled - a boolean field which controls the availability of the list item
 * @param isChevronVisible - a boolean field to show chevron icon
 * @param listItemStyle - [SumUpListItemStyle] of the list item
 * @param onClick – a callback which will be called when list item is clicked
 */
@Composable
@Deprecated("Use the Composable [SumUpListItem] or [SumUpListSection] instead")
public fun SumUpOneLineNavigationListItem(
    modifier: Modifier = Modifier,
    iconRes: Int = 0,
    iconDrawable: Drawable? = null,
    title: String? = null,
    titleColor: Color? = null,
    label: String? = null,
    labelColor: Color? = null,
    labelDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    statusPillText: String? = null,
    statusPillStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    tierIndicatorType: SumUpTierIndicatorType? = null,
    tierIndicatorSize: SumUpTierIndicatorSize = SumUpTierIndicatorSize.M,
    listItemStyle: SumUpListItemStyle = SumUpListItemStyle.Plain,
    dividerEnabled: Boolean = true,
    isEnabled: Boolean = true,
    isChevronVisible: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The factory builds the view once, and update reruns whenever a parameter it reads changes,
    // so every setter here is called again with the current values.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            SumUpOneLineNavigationListItem(context)
        },
        update = { view ->
            with(view) {
                setIcon(iconRes)
                // This runs after the resource icon is set, so a non-null drawable takes
                // precedence over iconRes on every update.
                iconDrawable?.let { setIcon(it) }
                setTitle(title)
                // A null color skips the setter, so the view keeps whatever title color it already
                // has, including one from an earlier update.
                titleColor?.let { setTitleColor(it.toArgb()) }
                setLabel(label)
                setLabelWeight(labelWeight)
                setLabelDecoration(labelDecoration)
                // Same rule as the title color: a null value leaves the current label color
                // unchanged.
                labelColor?.let { setLabelColor(it.toArgb()) }
                setStatusPill(statusPillText, statusPillStyle)
                setDividerEnabled(dividerEnabled)
                setChevronVisible(isChevronVisible)
                setListItemStyle(listItemStyle)
                setTierIndicator(tierIndicatorType, tierIndicatorSize)

                this.isEnabled = isEnabled
                // A listener is attached only when onClick is non-null, so a null onClick leaves
                // any listener from an earlier update in place. Otherwise each update replaces the
                // listener with one that calls the latest onClick.
                onClick?.let { setOnClickListener { onClick() } }
            }
        },
    )
}

/**
 * Shows a plain theme-sized icon as the leading slot; contentDescription is null because the
 * primary text already names the row.
 */
@Suppress("FunctionName")
@Composable
internal fun SumUpOneLineNavigationListItemLambda1() = SumUpOneLineNavigationListItemPreview(
    primaryText = "Settings",
    secondaryText = "Wallet balance, Revenue sources",
    leadingIcon = {
        Icon(
            painter = painterResource(R.drawable.sumup_ic_cog_wheel_24),
            contentDescription = null,
            modifier = Modifier.size(CircuitUi.Spaces.giga),
        )
    },
)

/**
 * Shows a boxed leading icon: with 3dp padding inside a 24dp box, 24 - 2 × 3 = 18dp remains for
 * the glyph.
 */
@Suppress("FunctionName")
@Composable
internal fun SumUpOneLineNavigationListItemLambda2() = SumUpOneLineNavigationListItemPreview(
    primaryText = "Pay by Link",
    secondaryText = "Create and share payment links",
    leadingIcon = {
        Box(
            modifier = Modifier.size(24.dp).padding(3.dp),
        ) {
            // No size modifier here, so the icon is bounded by the space the box leaves it.
            Icon(
                painter = painterResource(R.drawable.sumup_ic_link_24),
                contentDescription = null,
            )
        }
    },
)

/**
 * Shared wrapper for both previews: the leading icon beside the row; onClick is a no-op, so tapping
 * the row does nothing.
 */
@Composable
private fun SumUpOneLineNavigationListItemPreview(
    primaryText: String,
    secondaryText: String,
    leadingIcon: @Composable () -> Unit,
) {
    OneDesignLanguageTheme {
        Row {
            leadingIcon()
            SumUpOneLineNavigationListItem(
                title = primaryText,
                onClick = { },
                label = secondaryText,
            )
        }
    }
}
