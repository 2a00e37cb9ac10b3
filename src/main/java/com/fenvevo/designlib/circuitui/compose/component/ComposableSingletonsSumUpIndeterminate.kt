/*
 * Holds one composable lambda that renders four indeterminate indicators in a row, one per style,
 * each given the same 10 dp size so only the style varies.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.models.SumUpIndeterminateStyle

/**
 * JvmField exposes the lambda as a plain static field without a getter.
 */
@field:kotlin.jvm.JvmField
internal val sumUpIndeterminate1: @Composable () -> Unit = {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Modifier.size sets both width and height to 10 dp for every indicator in the row.
        SumUpIndeterminate(modifier = Modifier.size(10.dp), style = SumUpIndeterminateStyle.Confirm)
        SumUpIndeterminate(modifier = Modifier.size(10.dp), style = SumUpIndeterminateStyle.Alert)
        SumUpIndeterminate(modifier = Modifier.size(10.dp), style = SumUpIndeterminateStyle.Promo)
        SumUpIndeterminate(modifier = Modifier.size(10.dp), style = SumUpIndeterminateStyle.Neutral)
    }
}
