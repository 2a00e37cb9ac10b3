package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingCardScheme

/**
 * A composable lambda that takes [SumUpLeadingScope] and returns [Unit].
 */
val leadingCardScheme: @Composable SumUpLeadingScope.() -> Unit = {
    SumUpListItemLeadingCardScheme(
        image = painterResource(R.drawable.sumup_ic_mastercard_24),
    )
}
