/*
 * Keeps one shared composable that draws a leading icon from a fixed vector drawable.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R

internal object `ComposableSingletons$SumUpListItemLeadingIconKt` {
    /**
     * The vector is loaded during composition, and the bare Modifier adds no size, padding or
     * other decoration to the icon.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingIcon(
            imageVector = ImageVector.vectorResource(id = R.drawable.sumup_ic_flash_on_24),
            modifier = Modifier,
        )
    }
}
