/*
 * Defines a private action-list lambda with SumUpHeaderBarActionListScope as receiver, calling
 * action three times with empty click handlers and the Inbox, Share and Settings icons.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionListScope

private val PageHeaderBarActions: SumUpHeaderBarActionListScope.() -> Unit = {
    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Inbox())
    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Share())
    action(onClick = {}, icon = SumUpHeaderBarIcon.Action.Settings())
}
