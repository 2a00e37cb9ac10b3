/*
 * Wraps the shimmer placeholder layout in an outlined card and applies a shimmer, using the brush
 * returned by shimmerBrush.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Composable
internal fun SumUpShimmeringCard() {
    val brush = shimmerBrush()
    // Clip comes before shimmer in the modifier chain, so anything the shimmer modifier draws is
    // confined to the medium shape.
    OutlinedCard(
        modifier = Modifier.clip(CircuitUi.Shapes.medium).shimmer(brush),
    ) {
        SumUpShimmeringPlaceholder()
    }
}
