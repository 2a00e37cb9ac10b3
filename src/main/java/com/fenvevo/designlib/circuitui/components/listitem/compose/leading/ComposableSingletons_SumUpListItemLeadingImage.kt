/*
 * Keeps one shared composable that draws a leading image from a fixed drawable painter.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R

internal object `ComposableSingletons$SumUpListItemLeadingImageKt` {
    /**
     * The plain Modifier leaves sizing and layout to the image element's own defaults.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingImage(
            painter = painterResource(id = R.drawable.sumup_ic_flag_zw_24),
            modifier = Modifier,
        )
    }
}
