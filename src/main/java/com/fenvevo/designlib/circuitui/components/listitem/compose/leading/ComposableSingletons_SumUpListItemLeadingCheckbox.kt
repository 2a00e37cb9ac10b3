/*
 * Keeps one shared composable that shows a leading checkbox fixed in the checked state.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable

/**
 * The handler ignores every change, so the box stays checked whatever the user taps.
 */
internal object `ComposableSingletons$SumUpListItemLeadingCheckboxKt` {
    /**
     * A checked box whose change handler does nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingCheckbox(
            checked = true,
            onCheckedChange = { },
        )
    }
}
