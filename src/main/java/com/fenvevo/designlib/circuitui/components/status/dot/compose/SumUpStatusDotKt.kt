/*
 * Draws a status dot as an empty Box. Its modifier chain is the caller's modifier, then an
 * optional round border, then a round fill. Both colors come from theme attributes through
 * colorFromAttr, and the fill attribute is chosen per theme by getBackgroundColorAttr using the
 * local Context. The preview renders each style at 24dp inside the library theme.
 */
@file:JvmName("SumUpStatusDotKt")

package com.fenvevo.designlib.circuitui.components.status.dot.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.status.dot.SumUpStatusDotStyle
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

/**
 * Compose component for the Status Dot.
 *
 * @param modifier Modifier to be applied to the layout.
 * @param style Dot style to apply. Defaults to [SumUpStatusDotStyle.Neutral].
 *
 */
@Composable
public fun SumUpStatusDot(
    modifier: Modifier = Modifier,
    style: SumUpStatusDotStyle = SumUpStatusDotStyle.Neutral,
) {
    val borderInfo = style.borderColor
    // For outline styles, the padding placed after the border shrinks the area that the later
    // background draws in by 2dp on every side. The fill therefore sits inside the ring instead of
    // under it.
    val borderModifier = if (borderInfo != null) {
        val borderColor = colorFromAttr(borderInfo)
        Modifier
            .border(
                width = CircuitUi.BorderWidth.mega,
                brush = SolidColor(value = borderColor),
                shape = RoundedCornerShape(percent = 50),
            )
            .padding(2.0.dp)
    } else {
        // Filled styles add an empty modifier, so the fill covers the whole box.
        Modifier
    }

    val backgroundModifier = Modifier
        .background(
            color = colorFromAttr(style.getBackgroundColorAttr(LocalContext.current)),
            shape = RoundedCornerShape(percent = 50),
        )

    // The caller's modifier comes first, so its size bounds both border and fill. The Box has no
    // content, so without a size in the modifier the dot has no area to draw.
    Box(
        modifier = modifier
            .then(borderModifier)
            .then(backgroundModifier),
    )
}

@Preview
@Composable
private fun SumUpStatusDotPreview(
    @PreviewParameter(StatusDotStylePreviewParameterProvider::class) style: SumUpStatusDotStyle,
) {
    // The theme wrapper supplies the attributes that colorFromAttr resolves; without it the token
    // attributes would have no values.
    OneDesignLanguageTheme {
        SumUpStatusDot(
            modifier = Modifier.size(24.dp),
            style = style,
        )
    }
}
