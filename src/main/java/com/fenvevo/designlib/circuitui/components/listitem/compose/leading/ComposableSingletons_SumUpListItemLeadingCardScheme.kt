/*
 * Keeps one shared composable that draws the leading card-scheme element from a fixed drawable
 * resource.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R

internal object `ComposableSingletons$SumUpListItemLeadingCardSchemeKt` {
    /**
     * The painter is resolved during each composition, not when this lambda is created.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingCardScheme(
            painter = painterResource(id = R.drawable.sumup_ic_card_scheme_discover_24),
        )
    }
}
