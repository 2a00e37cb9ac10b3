/*
 * Lays out a sample column holding two list items between equal spacers. Each item fills its
 * leading, trailing and content slots from separate lambdas. The first item shows a divider and is
 * enabled, and the second is clickable.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

internal val ComposableSingletons_SumUpListItemSamplesKt_6: @Composable () -> Unit = {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both spacers use the theme's giga spacing, so the items get the same padding above and
        // below.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.height(CircuitUi.Spaces.giga)
        )
        // Setting divider = true asks this item to draw a separator. Enabled is set explicitly,
        // while the other flags keep their defaults.
        SumUpListItem(
            leading = lambda_8,
            trailing = lambda_9,
            content = lambda_10,
            divider = true,
            enabled = true,
        )
        // Only clickable is set here, so divider and enabled keep whatever defaults the item
        // declares.
        SumUpListItem(
            leading = lambda_11,
            trailing = lambda_12,
            content = lambda_13,
            clickable = true,
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.height(CircuitUi.Spaces.giga)
        )
    }
}
