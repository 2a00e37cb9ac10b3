/*
 * Wraps the generic header-bar button so its content is one icon at a fixed size, passing click
 * handling, enabled state, progress indicator, colors and interaction source through unchanged.
 * Three private sample composables show the disabled, enabled and progress-indicator states with
 * the same back-navigation icon.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R

/**
 * The interactionSource default is created inside remember, so one instance is kept across
 * recompositions at this call site unless the caller passes its own, for example to observe
 * presses.
 */
@Composable
fun SumUpHeaderBarIconButton(
    onClick: () -> Unit,
    imageVector: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showProgressIndicator: Boolean = false,
    colors: SumUpHeaderBarButtonColors = SumUpHeaderBarButtonDefaults.headerBarButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    SumUpHeaderBarButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        showProgressIndicator = showProgressIndicator,
        colors = colors,
        interactionSource = interactionSource,
    ) {
        // The icon's size comes from SumUpHeaderBarButtonDefaults.iconSize, while the caller's
        // modifier goes to the surrounding button.
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(SumUpHeaderBarButtonDefaults.iconSize),
        )
    }
}

@Composable
private fun SumUpHeaderBarIconButtonDisabledSample() {
    SumUpHeaderBarIconButton(
        onClick = {},
        imageVector = ImageVector.vectorResource(R.drawable.sumup_ic_navigation_back_24),
        contentDescription = "Localized description",
        enabled = false,
    )
}

@Composable
private fun SumUpHeaderBarIconButtonEnabledSample() {
    SumUpHeaderBarIconButton(
        onClick = {},
        imageVector = ImageVector.vectorResource(R.drawable.sumup_ic_navigation_back_24),
        contentDescription = "Localized description",
        enabled = true,
    )
}

@Composable
private fun SumUpHeaderBarIconButtonProgressIndicatorSample() {
    // Enabled stays true here, so only showProgressIndicator differs from the enabled sample.
    SumUpHeaderBarIconButton(
        onClick = {},
        imageVector = ImageVector.vectorResource(R.drawable.sumup_ic_navigation_back_24),
        contentDescription = "Localized description",
        enabled = true,
        showProgressIndicator = true,
    )
}
