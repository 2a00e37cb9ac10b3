/*
 * Holds a stored leading-slot lambda that draws one drawable resource as the list item's leading
 * image.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingImage

internal val ComposableSingletonsSumUpListItemSamplesKt25: @Composable() (SumUpLeadingScope.() -> Unit) = {
    SumUpListItemLeadingImage(painter = painterResource(R.drawable.sumup_ic_flag_zw_24))
}
