/*
 * Passes everything to SumUpButton with an icon and no text argument, and adds the content
 * description through a semantics block on the caller's modifier.
 */
package com.fenvevo.designlib.circuitui.components.button.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize

/** An icon-only [SumUpButton]; [contentDescription] names it for accessibility. */
@Composable
fun SumUpIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: SumUpButtonSize = SumUpButtonSize.Medium,
    prominence: SumUpButtonProminence = SumUpButtonProminence.Primary,
) {
    // The semantics block is chained after the caller's modifier, so it adds to what the caller
    // set.
    SumUpButton(
        onClick = onClick,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        icon = icon,
        enabled = enabled,
        size = size,
        prominence = prominence,
    )
}
