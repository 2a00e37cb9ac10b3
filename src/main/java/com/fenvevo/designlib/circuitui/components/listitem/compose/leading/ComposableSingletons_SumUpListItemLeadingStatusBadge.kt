/*
 * Keeps one shared composable that shows a leading status badge in the Confirm style.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle

/**
 * As an object, its lambda is built once and then reused on every access.
 */
internal object `ComposableSingletons$SumUpListItemLeadingStatusBadgeKt` {
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingStatusBadge(
            text = 1,
            style = SumUpStatusBadgeStyle.Confirm,
        )
    }
}
