/*
 * Draws a themed clickable button whose colors, padding, underline and content shift come from its
 * prominence, size and interaction state, plus two previews of its variants. Pressed, focused and
 * hovered flags are read from one interaction source and passed, with the enabled, loading and
 * destructive flags, to color lookups from the prominence. The resulting colors are animated and
 * applied to the outer box, and the content color reaches the inner row through LocalContentColor.
 * The row holds an optional leading icon, optional text and an optional trailing navigation icon.
 * When loading, a progress indicator is drawn over that row.
 */
package com.fenvevo.designlib.circuitui.components.button.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonDefaults
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.collectIsPressedAsStateWithDelay

/**
 * Text and icon are both optional; when text is null or empty and icon is null, the button counts
 * as empty, which changes its minimum sizing and drops its paddings. The default interaction
 * source is remembered per call site, so a caller passes its own only to observe or share
 * interactions.
 */
@Composable
fun SumUpButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    destructive: Boolean = false,
    navigationIcon: ImageVector? = null,
    size: SumUpButtonSize = SumUpButtonSize.Medium,
    prominence: SumUpButtonProminence = SumUpButtonProminence.Primary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // One pressed flag, read with a 150 ms delay argument, drives both the color lookups and the
    // content offset, so color and shift respond to the same press state.
    val isPressed by interactionSource.collectIsPressedAsStateWithDelay(delayInMillis = 150L)
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    // The prominence gives a lookup taking the six state flags in a fixed order, and the chosen
    // color is animated over 100 ms, so toggling a flag such as enabled fades rather than jumps.
    // Unlike container and border colors this one is never null, because it is what the content
    // draws with.
    val contentColor by animateColorAsState(
        targetValue = prominence.getContentColor().value(enabled, isPressed, isFocused, isHovered, loading, destructive).value,
        animationSpec = tween(durationMillis = 100),
        label = "SumUpButtonContentColorAnimation",
    )
    // Kept as a State rather than delegated because the prominence may give no container color, in
    // which case no animation is created and background receives null; the value is read at the
    // modifier below.
    val containerColor = prominence.getContainerColor()?.let {
        animateColorAsState(
            targetValue = it.value(enabled, isPressed, isFocused, isHovered, loading, destructive).value,
            animationSpec = tween(durationMillis = 100),
            label = "SumUpButtonContainerColorAnimation",
        )
    }
    // Same pattern as the container color: null when the prominence has no border color, otherwise
    // an animated State read at the border modifier.
    val borderColor = prominence.getBorderColor()?.let {
        animateColorAsState(
            targetValue = it.value(enabled, isPressed, isFocused, isHovered, loading, destructive).value,
            animationSpec = tween(durationMillis = 100),
            label = "SumUpButtonBorderColorAnimation",
        )
    }
    // While pressed the content moves by the prominence's press offset and returns to IntOffset(0,
    // 0) on release; no spec is passed, so the default animation spec applies.
    val contentPressIntOffset by animateIntOffsetAsState(
        targetValue = when (isPressed) {
            true -> prominence.contentPressIntOffset
            false -> IntOffset(0, 0)
        },
    )
    // The navigation icon is not counted here, so text "" with only a navigationIcon still yields
    // true and loses its paddings.
    val isContentEmpty = text.isNullOrEmpty() && icon == null
    val isTertiary = prominence is SumUpButtonProminence.Tertiary

    // indication is null, so there is no ripple; press feedback comes only from the animated
    // colors and the content offset. Clicks are off while loading even when enabled is true, so a
    // loading button cannot fire onClick twice. Merging descendants lets the text be read as the
    // button's label together with the Button role.
    Box(
        modifier = modifier
            // Merges the text and icons into a single accessibility node
            .semantics(mergeDescendants = true) {}
            .minSize(size, prominence, isContentEmpty)
            .focusIndicator(isFocused, size, prominence)
            .border(
                borderColor?.let { it.value },
                size.cornerRadius,
            )
            .background(
                containerColor?.let { it.value },
                size.cornerRadius,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Material3 Icon tints from LocalContentColor by default, so providing the animated color
        // here makes both icons follow the state changes.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
        ) {
            // Paddings apply only when there is content and the prominence is not Tertiary.
            // Tertiary text is underlined except while focused; other prominences never underline.
            SumUpButtonContent(
                text = text,
                size = size,
                offset = contentPressIntOffset,
                icon = icon,
                navigationIcon = navigationIcon,
                applyPaddings = !isContentEmpty && !isTertiary,
                textDecoration = if (isTertiary && !isFocused) {
                    SumUpTextDecoration.Underline
                } else {
                    SumUpTextDecoration.None
                },
            )
        }
        // Drawn after the content in a center-aligned Box, so the indicator sits on top of the
        // still-present content and the button keeps the width its text gives it.
        if (loading) {
            SumUpButtonProgressIndicator(
                destructive = destructive,
                modifier = Modifier.size(size.progressIndicatorSize),
            )
        }
    }
}

/**
 * Lays out the leading icon, text and trailing navigation icon in a row spaced by the size's icon
 * padding; any of the three may be absent, and the spacing only appears between items that are
 * present.
 */
@Composable
private fun SumUpButtonContent(
    text: String?,
    size: SumUpButtonSize,
    offset: IntOffset,
    icon: ImageVector?,
    navigationIcon: ImageVector?,
    modifier: Modifier = Modifier,
    applyPaddings: Boolean = true,
    textDecoration: SumUpTextDecoration = SumUpTextDecoration.None,
) {
    // Padding comes before the offset, so the padded content moves as a whole; offset only shifts
    // placement and not measured size, so the button does not resize while the press shift
    // animates.
    Row(
        modifier = modifier
            .then(if (applyPaddings) Modifier.padding(size.paddingValues) else Modifier)
            .offset { offset },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(size.iconPadding),
    ) {
        // contentDescription is null for both icons; the accessible label comes from the merged
        // text, so a button with only an icon has no label from this code.
        icon?.let {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(size.iconSize),
            )
        }
        // An empty string is skipped just like null, so no empty text node is laid out and no gap
        // is added for it; long text is cut to one line with an ellipsis.
        text?.takeIf { text -> text.isNotEmpty() }?.let { text ->
            SumUpBodyText(
                text = text,
                size = size.textSize,
                weight = SumUpTextWeight.Body.Semibold,
                decoration = textDecoration,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        navigationIcon?.let {
            Icon(
                imageVector = navigationIcon,
                contentDescription = null,
                modifier = Modifier.size(size.iconSize),
            )
        }
    }
}

/**
 * Destructive buttons use the strong danger background's disabled color for the arc, others the
 * subtle foreground; the transparent track leaves only the rounded moving arc visible.
 */
@Composable
private fun SumUpButtonProgressIndicator(
    destructive: Boolean,
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = if (destructive) {
            CircuitUi.Colors.Backgrounds.Danger.Strong.disabled
        } else {
            CircuitUi.Colors.Foregrounds.subtle
        },
        strokeWidth = SumUpButtonDefaults.progressIndicatorStrokeWidth,
        trackColor = Color.Transparent,
        strokeCap = StrokeCap.Round,
    )
}

/**
 * Renders every size with a leading icon, with a navigation icon and disabled, then each
 * prominence in plain, disabled, destructive and combined states, an icon-only button and the
 * loading variants, all on the normal background.
 */
@Preview
@Composable
private fun SumUpButtonPreview() = OneDesignLanguageTheme {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CircuitUi.Colors.Backgrounds.normal),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(36.dp),
            verticalArrangement = Arrangement.spacedBy(26.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val extraSmallButtonIcon = Icons.Default.ShoppingCart
            val smallButtonIcon = Icons.Default.Star
            val mediumButtonIcon = Icons.Default.ShoppingCart
            // The when expressions below have no else branch, so they must cover every size, which
            // is why Large appears though only three sizes are iterated; labels come from each
            // size's class simple name.
            listOf(SumUpButtonSize.Medium, SumUpButtonSize.Small, SumUpButtonSize.ExtraSmall).forEach { size ->
                SumUpButton(
                    onClick = {},
                    text = size::class.simpleName,
                    icon = when (size) {
                        SumUpButtonSize.Large, SumUpButtonSize.Medium -> mediumButtonIcon
                        SumUpButtonSize.Small -> smallButtonIcon
                        SumUpButtonSize.ExtraSmall -> extraSmallButtonIcon
                    },
                    size = size,
                )
                SumUpButton(
                    onClick = {},
                    text = "${size::class.simpleName} Nav Icon",
                    navigationIcon = when (size) {
                        SumUpButtonSize.Large, SumUpButtonSize.Medium -> mediumButtonIcon
                        SumUpButtonSize.Small -> smallButtonIcon
                        SumUpButtonSize.ExtraSmall -> extraSmallButtonIcon
                    },
                    size = size,
                )
                SumUpButton(
                    onClick = {},
                    text = "${size::class.simpleName} Disabled",
                    size = size,
                    enabled = false,
                )
            }
            SumUpButton(
                onClick = {},
                text = "Tertiary",
                prominence = SumUpButtonProminence.Tertiary,
            )
            SumUpButton(
                onClick = {},
                text = "Tertiary Disabled",
                enabled = false,
                prominence = SumUpButtonProminence.Tertiary,
            )
            SumUpButton(
                onClick = {},
                text = "Tertiary Destructive",
                destructive = true,
                prominence = SumUpButtonProminence.Tertiary,
            )
            SumUpButton(
                onClick = {},
                text = "Tertiary Disabled Destructive",
                enabled = false,
                destructive = true,
                prominence = SumUpButtonProminence.Tertiary,
            )
            SumUpButton(
                onClick = {},
                text = "Secondary",
                prominence = SumUpButtonProminence.Secondary,
            )
            SumUpButton(
                onClick = {},
                text = "Secondary Disabled",
                enabled = false,
                prominence = SumUpButtonProminence.Secondary,
            )
            SumUpButton(
                onClick = {},
                text = "Secondary Destructive",
                destructive = true,
                prominence = SumUpButtonProminence.Secondary,
            )
            SumUpButton(
                onClick = {},
                text = "Secondary Disabled Destructive",
                enabled = false,
                destructive = true,
                prominence = SumUpButtonProminence.Secondary,
            )
            // Icon-only with default Primary prominence: text is null, so the button counts as
            // empty and is drawn without paddings.
            SumUpButton(
                onClick = {},
                icon = smallButtonIcon,
            )
            SumUpButton(
                onClick = {},
                text = "Primary",
                prominence = SumUpButtonProminence.Primary,
            )
            SumUpButton(
                onClick = {},
                text = "Primary Disabled",
                enabled = false,
                prominence = SumUpButtonProminence.Primary,
            )
            SumUpButton(
                onClick = {},
                text = "Primary Destructive",
                destructive = true,
                prominence = SumUpButtonProminence.Primary,
            )
            // loading is true, so clicking is turned off and the progress indicator is drawn over
            // the label.
            SumUpButton(
                onClick = {},
                text = "Primary Loading",
                loading = true,
                prominence = SumUpButtonProminence.Primary,
            )
            // With destructive also set, the indicator switches to the danger color, while the
            // content color lookup also receives both flags.
            SumUpButton(
                onClick = {},
                text = "Primary Loading Destructive",
                loading = true,
                destructive = true,
                prominence = SumUpButtonProminence.Primary,
            )
        }
    }
}

/**
 * Shows the icon button in a single row for Primary, Secondary and Tertiary prominence, enabled
 * and disabled, each passing a contentDescription string since the icon carries no visible text.
 */
@Preview
@Composable
private fun SumUpIconButtonPreview() = OneDesignLanguageTheme {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CircuitUi.Colors.Backgrounds.normal),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(36.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            val icon = Icons.Default.Favorite
            // No size is passed, so this one uses the default size, which the description names as
            // Medium.
            SumUpIconButton(
                icon = icon,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary (Medium, default)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary Disabled (Medium)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.Small,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary Disabled (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.ExtraSmall,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary (Extra Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Primary,
                contentDescription = "Primary Disabled (Extra Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary (Medium, default)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary Disabled (Medium)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.Small,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary Disabled (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.ExtraSmall,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary (Extra Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Secondary,
                contentDescription = "Secondary Disabled (Extra Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary (Medium, default)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary Disabled (Medium)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.Small,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary Disabled (Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                size = SumUpButtonSize.ExtraSmall,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary (Extra Small)",
                onClick = {},
            )
            SumUpIconButton(
                icon = icon,
                enabled = false,
                prominence = SumUpButtonProminence.Tertiary,
                contentDescription = "Tertiary Disabled (Extra Small)",
                onClick = {},
            )
        }
    }
}
