package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingActionIcon
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope

/**
 * Pairs the icon with a long label string to show the trailing action with lengthy label
 * text.
 */
internal val TrailingActionIconLongNameSample: @Composable SumUpTrailingScope.() -> Unit = {
    SumUpListItemTrailingActionIcon(
        vector = ImageVector.vectorResource(R.drawable.sumup_ic_flash_on_24),
        label = "Acme Widgets Co. But with a much longer name.",
    )
}
