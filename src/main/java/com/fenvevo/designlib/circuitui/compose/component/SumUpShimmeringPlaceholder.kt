/*
 * Lays out a skeleton row: a 48dp square block followed by two stacked bars, all filled with the
 * subtle border colour and clipped to the small shape. It is declared on ColumnScope, so it can be
 * called only inside a Column-like scope, such as the OutlinedCard content in SumUpShimmeringCard
 * or lambda_1.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Composable
internal fun ColumnScope.SumUpShimmeringPlaceholder() {
    // Size works out to 8 + 48 + 4 + 128 + 8 = 196dp wide and 8 + 48 + 8 = 64dp tall, because the
    // square is the tallest child.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip runs before background, so the fill takes the rounded small shape instead of a
        // plain rectangle.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircuitUi.Shapes.small)
                .background(CircuitUi.Colors.Borders.subtle),
        )

        // This column is 16 + 4 + 12 = 32dp tall, so centring it vertically against the 48dp
        // square leaves 8dp above and 8dp below it.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .width(128.dp)
                    .height(16.dp)
                    .clip(CircuitUi.Shapes.small)
                    .background(CircuitUi.Colors.Borders.subtle),
            )
            // The second bar is shorter and thinner than the first (96x12dp against 128x16dp).
            Box(
                modifier = Modifier
                    .width(96.dp)
                    .height(12.dp)
                    .clip(CircuitUi.Shapes.small)
                    .background(CircuitUi.Colors.Borders.subtle),
            )
        }
    }
}
