/*
 * Holds one composable lambda that stacks two full-width navigation list items showing transaction
 * amounts in a column. Both use the same icon and a semibold value weight. They differ in title,
 * value text and theme foreground colour, and the failed one also strikes through its value.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * JvmField exposes the lambda as a plain static field without a getter.
 */
@field:kotlin.jvm.JvmField
internal val sumUpOneLineNavigationListItem2: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SumUpOneLineNavigationListItem(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.sumup_ic_sumup_card_24,
            title = "Successful transaction",
            value = "20.0 EUR",
            valueColor = CircuitUi.Colors.Foregrounds.success,
            valueWeight = SumUpTextWeight.Body.Semibold,
        )

        // Differs from the item above in its negative amount, the danger foreground colour and a
        // StrikeThrough decoration on the value text.
        SumUpOneLineNavigationListItem(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.sumup_ic_sumup_card_24,
            title = "Failed transaction",
            value = "-20.0 EUR",
            valueColor = CircuitUi.Colors.Foregrounds.danger,
            valueDecoration = SumUpTextDecoration.StrikeThrough,
            valueWeight = SumUpTextWeight.Body.Semibold,
        )
    }
}
