/*
 * Bridges a View-based multi-line navigation list item into Jetpack Compose. The composable takes
 * every visual option as a parameter, creates the view once through AndroidView, and then passes
 * all parameters to it through its setters each time the update block runs. Nullable text and
 * style arguments are passed straight through. Drawable, color and click arguments are applied
 * only when they are non-null. The private previews below call the composable with different
 * parameter sets, so each layout variant renders in both light and dark themes.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.ui.tooling.preview.PreviewLightDark
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpMultiLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpMultilineContentStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

/**
 * Renders one list row whose content comes entirely from the arguments. No Compose state is kept
 * here, so callers hoist any state and pass new values to change the row. The primary and
 * secondary icons each accept both a resource id and a Drawable. The id is always applied first,
 * and a non-null Drawable is then set over it. The default id of 0 is still passed to the setter
 * when no resource is given. When onClick stays at its default of null, no listener is installed.
 */
@Composable
@Suppress("DEPRECATION")
@Deprecated(
    message = "Component will be deprecated soon",
)
public fun SumUpMultiLineNavigationListItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = 0,
    iconDrawable: Drawable? = null,
    title: String? = null,
    titleColor: Color? = null,
    label: String? = null,
    labelColor: Color? = null,
    labelDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    isLabelChevronVisible: Boolean = true,
    detail: String? = null,
    detailColor: Color? = null,
    detailDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
    detailWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    description: String? = null,
    descriptionColor: Color? = null,
    @DrawableRes secondaryIconRes: Int = 0,
    secondaryIconDrawable: Drawable? = null,
    contentStyle: SumUpMultilineContentStyle = SumUpMultilineContentStyle.PAIR,
    statusPillText: String? = null,
    statusPillStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    statusPillEndText: String? = null,
    statusPillEndStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    statusLineText: String? = null,
    statusLineStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    tierIndicatorType: SumUpTierIndicatorType? = null,
    tierIndicatorSize: SumUpTierIndicatorSize = SumUpTierIndicatorSize.M,
    listItemStyle: SumUpListItemStyle = SumUpListItemStyle.Plain,
    statusLineIcon: SumUpStatusLine.Icon? = null,
    isDividerVisible: Boolean = true,
    isTrailingVisible: Boolean = true,
    isMultilineDescription: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The factory creates the view once, and update runs after it and again whenever a
    // recomposition changes an argument it reads, so each setter runs repeatedly on the same view.
    // Color, drawable and click setters sit behind ?.let, so changing one of those arguments from
    // a value back to null calls nothing, and the view keeps what was last applied. Compose colors
    // become ARGB ints via toArgb. setOnClickListener replaces any earlier listener with a fresh
    // wrapper on every update.
    AndroidView(
        factory = { context ->
            SumUpMultiLineNavigationListItem(context)
        },
        modifier = modifier,
        update = { item ->
            item.setIcon(iconRes)
            iconDrawable?.let { item.setIcon(it) }

            item.setSecondaryImage(secondaryIconRes)
            secondaryIconDrawable?.let { item.setSecondaryImage(it) }

            item.setTitle(title)
            titleColor?.let { item.setTitleColor(it.toArgb()) }

            item.setDescription(description)
            descriptionColor?.let { item.setDescriptionColor(it.toArgb()) }

            item.setMultilineDescription(isMultilineDescription)

            item.setLabel(label)
            item.setLabelWeight(labelWeight)
            item.setLabelDecoration(labelDecoration)
            item.setLabelChevronVisibility(isLabelChevronVisible)
            labelColor?.let { item.setLabelColor(it.toArgb()) }

            item.setDetail(detail)
            item.setDetailWeight(detailWeight)
            item.setDetailDecoration(detailDecoration)
            detailColor?.let { item.setDetailColor(it.toArgb()) }

            item.setContentStyle(contentStyle)
            item.setListItemStyle(listItemStyle)

            item.setStatusPill(statusPillText, statusPillStyle)
            item.setStatusPillEnd(statusPillEndText, statusPillEndStyle)
            item.setStatusLine(statusLineText, statusLineIcon, statusLineStyle)
            item.setDividerVisibility(isDividerVisible)
            item.setTrailingVisibility(isTrailingVisible)

            item.setTierIndicator(tierIndicatorType, tierIndicatorSize)

            onClick?.let { click -> item.setOnClickListener { click() } }
        },
    )
}

/**
 * Minimal case with only a title and a label, so the chevron, divider and trailing flags keep
 * their default of true.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationSimplePreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line",
        label = "Label",
    )
}

/**
 * Combines label and detail overrides: a danger color on both, a semibold label and a
 * strike-through detail, covering the toArgb color path and the weight and decoration setters.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationLabelCustomizationPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line, label customization",
        label = "Failed",
        labelColor = CircuitUi.Colors.Foregrounds.danger,
        labelWeight = SumUpTextWeight.Body.Semibold,
        detail = "100.00 EUR",
        detailColor = CircuitUi.Colors.Foregrounds.danger,
        detailDecoration = SumUpTextDecoration.StrikeThrough,
        description = "Description",
    )
}

/**
 * Adds a primary icon by resource id, so setIcon receives a real id instead of 0.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationIconLabelDescPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.sumup_ic_sumup_card_24,
        title = "Navigation: Multi-line, icon, description",
        label = "Label",
        description = "Description",
    )
}

/**
 * Same as the icon preview plus secondaryIconRes, which exercises setSecondaryImage with an id.
 * Both slots use one drawable.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationLabelDescIconSecondaryPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.sumup_ic_sumup_card_24,
        title = "Navigation: Multi-line, icon, description",
        label = "Label",
        description = "Description",
        secondaryIconRes = R.drawable.sumup_ic_sumup_card_24,
    )
}

/**
 * A status line with the Alert style and the Alert icon, shown alongside a description.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationLabelDescStatusPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line,desc, status line",
        label = "Label",
        description = "Description",
        statusLineText = "Status line",
        statusLineStyle = SumUpStatusStyle.Alert,
        statusLineIcon = SumUpStatusLine.Icon.Alert,
    )
}

/**
 * A status line whose icon is explicitly null, which is passed as null to setStatusLine, with the
 * Neutral style and no description.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationLabelNoStatusIconPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line,desc, status line",
        label = "Label",
        statusLineText = "Status line without icon",
        statusLineStyle = SumUpStatusStyle.Neutral,
        statusLineIcon = null,
    )
}

/**
 * Shows an icon, label, detail and a Confirm status line together.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationIconLabelStatusLinePreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.sumup_ic_sumup_card_24,
        title = "Navigation: Multi-line, icon, status line",
        label = "Label",
        detail = "Detail",
        statusLineText = "Status line",
        statusLineStyle = SumUpStatusStyle.Confirm,
        statusLineIcon = SumUpStatusLine.Icon.Confirm,
    )
}

/**
 * Uses the PAIR_INVERTED content style with only a title and a description, and hides the trailing
 * area.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationPairPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line, description, pair",
        description = "Description",
        contentStyle = SumUpMultilineContentStyle.PAIR_INVERTED,
        isTrailingVisible = false,
    )
}

/**
 * A Plus tier indicator. Size M equals the default, so only the type differs from a call without
 * these arguments.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationTierIndicatorPreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.sumup_ic_sumup_card_24,
        title = "Navigation: Multi-line, description",
        description = "Description",
        tierIndicatorType = SumUpTierIndicatorType.Plus,
        tierIndicatorSize = SumUpTierIndicatorSize.M,
    )
}

/**
 * A label and a description with isTrailingVisible set to false. The label is still passed to
 * setLabel, and the view decides how the hidden trailing area treats it.
 */
@PreviewLightDark
@Composable
private fun MultilineNavigationTrailingInvisiblePreview() {
    SumUpMultiLineNavigationListItem(
        modifier = Modifier.fillMaxWidth(),
        title = "Navigation: Multi-line, description",
        label = "Label",
        description = "Description",
        isTrailingVisible = false,
    )
}
