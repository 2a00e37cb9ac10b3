/*
 * Trailing-slot lambda that shows an action icon loaded from a vector drawable resource, with no
 * label passed. It runs with the trailing scope as receiver, which the icon call requires.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingActionIcon
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

internal val TrailingActionIconSample: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingActionIcon(
        vector = ImageVector.vectorResource(R.drawable.sumup_ic_flash_on_24),
    )
}
