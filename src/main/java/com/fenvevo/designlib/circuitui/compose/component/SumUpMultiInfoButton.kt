package com.fenvevo.designlib.circuitui.compose.component

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize.TERA
import com.fenvevo.designlib.circuitui.components.SumUpMultiInfoButton
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.SumUpButtonType.PRIMARY
import com.fenvevo.designlib.circuitui.models.SumUpButtonType.SECONDARY

/**
 * Multi info button will display block with a start text and an end text. It may be useful to
 * display some action with the current value in the action. For example: "Charge $0.00"
 *
 * @param modifier Jetpack compose modifiers. Commonly used for size and padding.
 * @param icon Icon is located at the left side of the button.
 * @param startText Text displays on the left side
 * @param endText Text displays on the right side
 * @param type Type of the button (See [SumUpButtonType])
 * @param size Size of the button (See [ButtonSize])
 * @param isEnabled Enable or disable the button
 * @param onClick Click callback
 */
@Composable
public fun SumUpMultiInfoButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    startText: CharSequence,
    endText: CharSequence? = null,
    type: SumUpButtonType = PRIMARY,
    size: ButtonSize = TERA,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // Factory runs once per view, so view id and content description keep their
    // first-composition values. Update reruns on recomposition, and a null icon, endText or
    // onClick leaves the earlier value in place instead of clearing it.
    AndroidView(
        factory = { context: Context ->
            SumUpMultiInfoButton(context).apply {
                setType(type)
                setSize(size)
                if (icon != null) {
                    // The view id takes the drawable resource id only when an icon is given;
                    // otherwise the default id stays.
                    this.id = icon
                    setIcon(icon)
                }
                // Test tag of the modifier, falling back to the start text when the tag is not set
                contentDescription = modifier.findSemanticsConfiguration()
                    ?.getOrElse(SemanticsProperties.TestTag) { startText.toString() }
            }
        },
        modifier = modifier,
        update = { view ->
            view.setType(type)
            view.setSize(size)
            if (icon != null) view.setIcon(icon)
            view.setStartText(startText)
            if (endText != null) view.setEndText(endText)
            view.isEnabled = isEnabled
            if (onClick != null) view.setOnClickListener { onClick() }
        },
    )
}

@Preview(name = "Primary Giga", widthDp = 48)
@Composable
private fun primaryGigaPreview() {
    // With no icon or type given, this shows the PRIMARY default at GIGA size instead of TERA.
    SumUpMultiInfoButton(
        startText = "Charge",
        endText = "0.00 $",
        size = ButtonSize.GIGA,
    )
}

/**
 * Only this preview passes an icon, so it covers the setIcon path in both factory and update.
 */
@Preview(name = "Primary Tera", widthDp = 48)
@Composable
private fun primaryTeraPreview() {
    SumUpMultiInfoButton(
        icon = R.drawable.sumup_ic_sumup_card_24,
        startText = "Charge",
        endText = "0.00 $",
    )
}

@Preview(name = "Secondary Tera", widthDp = 48)
@Composable
private fun secondaryTeraPreview() {
    SumUpMultiInfoButton(
        startText = "Charge",
        endText = "0.00 $",
        type = SECONDARY,
    )
}
