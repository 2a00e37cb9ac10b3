/*
 * Keeps four shared composables that cover every pairing of the radio button's selected and
 * divider flags, each with a click handler that does nothing.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SumUpListItemLeadingRadioButtonKt` {
    /**
     * Selected, with divider.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingRadioButton(
            isSelected = true,
            showDivider = true,
            onClick = { },
        )
    }

    /**
     * Unselected, with divider.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingRadioButton(
            isSelected = false,
            showDivider = true,
            onClick = { },
        )
    }

    /**
     * Selected, without divider.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingRadioButton(
            isSelected = true,
            showDivider = false,
            onClick = { },
        )
    }

    /**
     * Unselected, without divider; because every onClick here is empty, none of the four changes
     * state when tapped.
     */
    internal val lambda_4: @Composable () -> Unit = {
        SumUpLeadingScopeInstance.SumUpListItemLeadingRadioButton(
            isSelected = false,
            showDivider = false,
            onClick = { },
        )
    }
}
