package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Values read by SumUpListItemTrailingMenu. The 16 dp radius draws an unbounded 32 dp ripple
 * around the 24 dp icon, reaching 4 dp past each edge.
 */
internal object SumUpListItemTrailingMenuDefaults {

    /**
     * The default size of the trailing icon for items with Menu component as trailing content.
     */
    val menuIconSize = 24.dp

    /**
     * The default ripple radius for the trailing icon for items  with Menu component as trailing content.
     */
    val menuIconRippleRadius = 16.dp

    /**
     * The default offset appied to the position of the menu triggered by the trailing icon for items
     * with Menu component as trailing content.
     */
    val menuOffset = DpOffset(x = (-16).dp, y = (-6).dp)

    /**
     * The default elevation of the menu panel triggered by the trailing icon for items
     * with Menu component as trailing content.
     */
    val menuShadowElevation = 6.dp
}
