package com.fenvevo.designlib.circuitui.compose.util

import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.material.resources.MaterialAttributes
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Throws IllegalArgumentException when MaterialAttributes.resolve gives null. The message names the attribute's
 * resource entry.
 */
@Composable
fun colorFromAttr(@AttrRes attr: Int): Color {
    val context = LocalContext.current
    val errorMessage = "Fail to retrieve attr $attr"
    val value = MaterialAttributes.resolve(context, attr)
        ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                errorMessage,
                context.resources.getResourceName(attr),
            )
        )
    // A referenced color resource wins over the raw attribute data
    val resourceId = value.resourceId
    // Red, green, blue and alpha come from the resolved int, so missing alpha bits give a
    // transparent color.
    return Color(if (resourceId != 0) context.getColor(resourceId) else value.data)
}

@Composable
fun dimensionFromAttr(@AttrRes attribute: Int): Dp {
    val context = LocalContext.current
    val density = LocalDensity.current

    // The array is recycled in finally, so it is released even if the read throws.
    val typedArray = context.obtainStyledAttributes(intArrayOf(attribute))
    // Pixels over density, rounded to whole dp: 42 px at density 2.625 gives 16 dp. An unset
    // attribute gives 0 dp.
    return try {
        (typedArray.getDimensionPixelSize(0, 0) / density.density).roundToInt().dp
    } finally {
        typedArray.recycle()
    }
}

/**
 * Pressed state that turns true on a press and stays true for [delayInMillis] after the release
 * or cancel, so a quick tap still shows its pressed look.
 */
@Composable
fun InteractionSource.collectIsPressedAsStateWithDelay(delayInMillis: Long): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val presses = mutableListOf<PressInteraction.Press>()
        interactions.collectLatest { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            if (presses.isNotEmpty()) {
                isPressed.value = true
            } else if (isPressed.value) {
                delay(delayInMillis)
                isPressed.value = false
            }
        }
    }
    return isPressed
}

/** The vertical part of an Android Gravity int: top, bottom, else centred. */
fun Int.toVerticalAlignment(): Alignment.Vertical = when (this and Gravity.VERTICAL_GRAVITY_MASK) {
    Gravity.TOP -> Alignment.Top
    Gravity.BOTTOM -> Alignment.Bottom
    else -> Alignment.CenterVertically
}

/**
 * An Android Gravity int as a Compose Alignment; start/end follow [layoutDirection] (a View's
 * LAYOUT_DIRECTION_* value). Unset axes are centred.
 */
fun Int.toAlignment(layoutDirection: Int): Alignment {
    val horizontal = Gravity.getAbsoluteGravity(this, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    val x = when (horizontal) {
        Gravity.LEFT -> -1f
        Gravity.RIGHT -> 1f
        else -> 0f
    }
    val y = when (this and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.TOP -> -1f
        Gravity.BOTTOM -> 1f
        else -> 0f
    }
    return BiasAlignment(x, y)
}
