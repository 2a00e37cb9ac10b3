package com.fenvevo.designlib.circuitui.components.headerbar.compose

import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionListScope

/**
 * A lambda that takes [SumUpHeaderBarActionListScope] and returns [Unit].
 */
val searchAction: SumUpHeaderBarActionListScope.() -> Unit = {
    action(
        onClick = {},
        icon = SumUpHeaderBarIcon.Action.Search(),
    )
}
