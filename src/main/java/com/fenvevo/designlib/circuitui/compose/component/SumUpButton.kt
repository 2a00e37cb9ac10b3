/*
 * Wraps the classic-View buttons SumUpButton and SumUpImageButton as composables through
 * AndroidView, followed by previews of type, size, state and icon combinations. The public
 * SumUpButton picks one of two private wrappers. Each wrapper creates its view once in the factory
 * and copies the current arguments onto it in update. At creation the factory also reads the first
 * content description found in the modifier's semantics, through findSemanticsConfiguration, and
 * sets it on the view.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize
import com.fenvevo.designlib.circuitui.components.SumUpImageButton
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

/** The deprecation message of the classic-View composables. */
internal const val REMOVAL_WARNING = "This View-based component will be removed; use its Compose version."

/**
 * Deprecated entry point. An icon with null text gives the icon-only image button, and every other
 * combination gives the text button, including text and icon both null. For example, an icon with
 * text "" still takes the text branch, because only null counts as missing text.
 */
@Deprecated(
    REMOVAL_WARNING,
    ReplaceWith(
        expression = "SumUpButtonComposable(...)",
        imports = arrayOf("com.fenvevo.designlib.compose.components.SumUpButton"),
    ),
)
@Composable
public fun SumUpButton(
    modifier: Modifier = Modifier,
    text: CharSequence? = null,
    @DrawableRes icon: Int? = null,
    iconGravity: Int? = null,
    type: SumUpButtonType = SumUpButtonType.PRIMARY,
    size: ButtonSize = ButtonSize.GIGA,
    isEnabled: Boolean = true,
    isDestructive: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // We render an image button if an icon is provided and no text is given
    if (icon != null && text == null) {
        // ImageButton needs a non-null icon, which the smart cast from the check above supplies;
        // iconGravity is not passed on.
        ImageButton(
            modifier = modifier,
            icon = icon,
            type = type,
            size = size,
            isEnabled = isEnabled,
            isDestructive = isDestructive,
            onClick = onClick,
        )
    } else {
        Button(
            modifier = modifier,
            text = text,
            icon = icon,
            iconGravity = iconGravity,
            type = type,
            size = size,
            isEnabled = isEnabled,
            isDestructive = isDestructive,
            onClick = onClick,
        )
    }
}

/**
 * Hosts a SumUpButton view. The factory runs once per view instance, while update runs after
 * creation and again on later recompositions.
 */
@Composable
private fun Button(
    modifier: Modifier = Modifier,
    text: CharSequence?,
    @DrawableRes icon: Int?,
    iconGravity: Int?,
    type: SumUpButtonType,
    size: ButtonSize,
    isEnabled: Boolean,
    isDestructive: Boolean,
    onClick: (() -> Unit)?,
) {
    // In update, a null text, icon or onClick leaves whatever the view already holds, because each
    // is applied only when non-null. iconGravity falls back to 2, and the enabled, type, size and
    // destructive values are set on every run.
    AndroidView(
        factory = { context ->
            SumUpButton(context).apply {
                // The view id is the drawable resource id, set only at creation, so a later icon
                // change does not change the id.
                icon?.let { this.id = it }
                // The content description is read once, at creation. The first string of the
                // ContentDescription list is used, or null when the modifier carries no such
                // property.
                contentDescription = modifier.findSemanticsConfiguration()?.let {
                    it.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()
                }
            }
        },
        modifier = modifier,
        update = { button ->
            text?.let { button.text = it }
            icon?.let { button.icon = button.context.getDrawable(it) }
            // Falls back to gravity 2 when no icon gravity is given
            button.iconGravity = iconGravity ?: 2
            button.isEnabled = isEnabled
            button.type = type
            button.size = size
            button.isDestructive = isDestructive
            onClick?.let { click -> button.setOnClickListener { click() } }
        },
    )
}

/**
 * Icon-only variant: the icon resource serves as the view id at creation and is set as the image
 * on each update.
 */
@Composable
private fun ImageButton(
    modifier: Modifier,
    @DrawableRes icon: Int,
    type: SumUpButtonType,
    size: ButtonSize,
    isEnabled: Boolean,
    isDestructive: Boolean,
    onClick: (() -> Unit)?,
) {
    // As in Button, a null onClick keeps any listener set by an earlier update.
    AndroidView(
        factory = { context ->
            SumUpImageButton(context).apply {
                this.id = icon
                contentDescription = modifier.findSemanticsConfiguration()?.let {
                    it.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()
                }
            }
        },
        modifier = modifier,
        update = { button ->
            button.setImageResource(icon)
            button.isEnabled = isEnabled
            button.type = type
            button.size = size
            button.isDestructive = isDestructive
            onClick?.let { click -> button.setOnClickListener { click() } }
        },
    )
}

/**
 * Walks the modifier elements with foldIn from the outermost inward. It keeps the
 * semanticsConfiguration of the first element that is a SemanticsModifier, and a modifier with no
 * such element yields null. With two semantics modifiers, the outer one's configuration wins and
 * the inner one is never read.
 */
fun Modifier.findSemanticsConfiguration(): SemanticsConfiguration? =
    foldIn<SemanticsConfiguration?>(null) { accumulator, element ->
        if (accumulator == null) {
            (element as? SemanticsModifier)?.semanticsConfiguration
        } else {
            // Once a configuration is found, it is passed through unchanged, so later elements
            // cannot replace it.
            accumulator
        }
    }

/**
 * Previews render in light and dark themes. Unset arguments take their defaults, so this is an
 * enabled PRIMARY GIGA button.
 */
@PreviewLightDark
@Composable
private fun primaryGigaDestructivePreview() {
    SumUpButton(
        text = "Button",
        isDestructive = true,
    )
}

@PreviewLightDark
@Composable
private fun primaryGigaDisabledPreview() {
    SumUpButton(
        text = "Button",
        isEnabled = false,
    )
}

@PreviewLightDark
@Composable
private fun primaryGigaIconAlignTextStartPreview() {
    // iconGravity 2 matches the fallback in update, so this renders the same as passing no
    // gravity.
    SumUpButton(
        text = "Button",
        icon = R.drawable.sumup_ic_sumup_card_24,
        iconGravity = 2,
    )
}

@PreviewLightDark
@Composable
private fun primaryGigaIconOnlyPreview() {
    // Text is null and an icon is set, so this preview goes through the ImageButton branch.
    SumUpButton(
        icon = R.drawable.sumup_ic_sumup_card_24,
    )
}

@PreviewLightDark
@Composable
private fun primaryGigaIconPreview() {
    SumUpButton(
        text = "Button",
        icon = R.drawable.sumup_ic_sumup_card_24,
    )
}

@PreviewLightDark
@Composable
private fun primaryGigaPreview() {
    SumUpButton(
        text = "Button",
    )
}

@PreviewLightDark
@Composable
private fun primaryKiloPreview() {
    SumUpButton(
        text = "Button",
        size = ButtonSize.KILO,
    )
}

@PreviewLightDark
@Composable
private fun primaryTeraDisabledPreview() {
    SumUpButton(
        text = "Button",
        size = ButtonSize.TERA,
        isEnabled = false,
    )
}

@PreviewLightDark
@Composable
private fun primaryTeraIconOnlyPreview() {
    // Same icon-only path, at TERA size.
    SumUpButton(
        icon = R.drawable.sumup_ic_sumup_card_24,
        size = ButtonSize.TERA,
    )
}

@PreviewLightDark
@Composable
private fun primaryTeraPreview() {
    SumUpButton(
        text = "Button",
        size = ButtonSize.TERA,
    )
}

@PreviewLightDark
@Composable
private fun secondaryGigaDestructivePreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.SECONDARY,
        isDestructive = true,
    )
}

@PreviewLightDark
@Composable
private fun secondaryGigaDisabledPreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.SECONDARY,
        isEnabled = false,
    )
}

@PreviewLightDark
@Composable
private fun secondaryGigaIconPreview() {
    SumUpButton(
        text = "Button",
        icon = R.drawable.sumup_ic_sumup_card_24,
        type = SumUpButtonType.SECONDARY,
    )
}

@PreviewLightDark
@Composable
private fun secondaryGigaPreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.SECONDARY,
    )
}

@PreviewLightDark
@Composable
private fun secondaryKiloPreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.SECONDARY,
        size = ButtonSize.KILO,
    )
}

@PreviewLightDark
@Composable
private fun secondaryTeraIconPreview() {
    SumUpButton(
        text = "Button",
        icon = R.drawable.sumup_ic_sumup_card_24,
        type = SumUpButtonType.SECONDARY,
        size = ButtonSize.TERA,
    )
}

@PreviewLightDark
@Composable
private fun tertiaryGigaDestructivePreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.TERTIARY,
        isDestructive = true,
    )
}

@PreviewLightDark
@Composable
private fun tertiaryGigaDisabledPreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.TERTIARY,
        isEnabled = false,
    )
}

@PreviewLightDark
@Composable
private fun tertiaryGigaIconPreview() {
    SumUpButton(
        text = "Button",
        icon = R.drawable.sumup_ic_sumup_card_24,
        type = SumUpButtonType.TERTIARY,
    )
}

@PreviewLightDark
@Composable
private fun tertiaryGigaPreview() {
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.TERTIARY,
    )
}

@PreviewLightDark
@Composable
private fun tertiaryKiloPreview() {
    // Text-only TERTIARY button at KILO size.
    SumUpButton(
        text = "Button",
        type = SumUpButtonType.TERTIARY,
        size = ButtonSize.KILO,
    )
}
