/*
 * Holds a stored leading-slot lambda that draws a drawable resource as the list item's leading
 * icon.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingIcon

internal val ComposableSingletonsSumUpListItemSamplesKt3: @Composable() (SumUpLeadingScope.() -> Unit) = {
    SumUpListItemLeadingIcon(imageVector = ImageVector.vectorResource(R.drawable.sumup_ic_flash_on_24))
}
