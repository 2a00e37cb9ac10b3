/*
 * Holds one composable lambda that stacks three full-width one-line navigation list items in a
 * column, all with the same card icon and title. Each item fills a different optional slot: a
 * value label, a status text with its style, or a tier indicator with its type and size.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

/**
 * JvmField exposes the lambda as a plain static field without a getter.
 */
@field:kotlin.jvm.JvmField
internal val sumUpOneLineNavigationListItem1: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth makes every item span the column's width, so the items line up whatever
        // their content length.
        SumUpOneLineNavigationListItem(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.sumup_ic_sumup_card_24,
            value = "Label",
            title = "Title",
        )
        SumUpOneLineNavigationListItem(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.sumup_ic_sumup_card_24,
            title = "Title",
            status = "Status",
            statusStyle = SumUpStatusStyle.Confirm,
        )
        SumUpOneLineNavigationListItem(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.sumup_ic_sumup_card_24,
            title = "Title",
            tierIndicatorType = SumUpTierIndicatorType.Plus,
            tierIndicatorSize = SumUpTierIndicatorSize.M,
        )
    }
}
