package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingIcon
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * A composable lambda that takes [SumUpLeadingScope] and returns [Unit].
 */
val leadingPaidOutIcon: @Composable SumUpLeadingScope.() -> Unit = {
    SumUpListItemLeadingIcon(
        icon = vectorResource(R.drawable.sumup_ic_paid_out_24),
        iconTint = CircuitUi.Colors.Foregrounds.normal,
    )
}
