package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuDefaults

/**
 * Collects the actions declared through the scope, in call order. Each entry carries a header bar
 * icon and a matching overflow menu row.
 */
internal class SumUpHeaderBarActionListScopeImpl : SumUpHeaderBarActionListScope {

    // Backing field, that is only initialized if actions are declared.
    private var _actions: MutableList<SumUpHeaderBarAction>? = null
    /**
     * Empty when no action was declared; the backing list is created only on the first call.
     */
    val actions: List<SumUpHeaderBarAction>
        get() = _actions ?: emptyList()

    override fun action(
        onClick: () -> Unit,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?
    ) {
        if (_actions == null) _actions = mutableListOf()
        // Overflow rows close the overflow menu before running onClick, so a click never leaves
        // that menu open.
        _actions!!.add(SumUpHeaderBarAction(
            actionIcon = { scrollBehaviour, colors ->
                SumUpHeaderBarActionIconButton(
                    headerBarIcon = icon,
                    enabled = enabled,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = false,
                    scrollBehaviour = scrollBehaviour,
                    headerBarItemColors = colors,
                    testTag = testTag,
                    onClick = onClick
                )
            },
            actionDropDownMenuItem = { state, colors ->
                SumUpHeaderBarActionDropDownMenuItem(
                    icon,
                    enabled,
                    testTag,
                    colors,
                    showStatusDot,
                    onClick = {
                        state.value = false
                        onClick()
                    }
                )
            }
        ))
    }

    /**
     * Variant that opens its own DropdownMenu instead of running a click. From the overflow menu,
     * the row first closes the overflow menu, then opens this one.
     */
    override fun action(
        menuContent: @Composable ((MutableState<Boolean>) -> Unit),
        menuProperties: PopupProperties,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?
    ) {
        // neverEqualPolicy makes every write notify readers, even writing true while already true.
        // With the default structural policy, a repeated write of the same value would be ignored.
        // This one state is shared by the icon, the overflow row and the DropdownMenu.
        val actionsDropDownDataState = mutableStateOf(false, policy = neverEqualPolicy())
        if (_actions == null) _actions = mutableListOf()
        _actions!!.add(
            SumUpHeaderBarAction(
                actionIcon = { scrollBehaviour, colors ->
                    SumUpHeaderBarActionIconButton(
                        headerBarIcon = icon,
                        enabled = enabled,
                        showStatusDot = showStatusDot,
                        showProgressIndicator = false,
                        scrollBehaviour = scrollBehaviour,
                        headerBarItemColors = colors,
                        testTag = testTag,
                        onClick = { actionsDropDownDataState.value = true }
                    )
                },
                actionDropDownMenuItem = { dropDownMenuState, colors ->
                    SumUpHeaderBarActionDropDownMenuItem(
                        icon = icon,
                        enabled = enabled,
                        testTag = testTag,
                        headerBarItemColors = colors,
                        showStatusDot = showStatusDot,
                        isSubMenuItem = true,
                        onClick = {
                            dropDownMenuState.value = false
                            actionsDropDownDataState.value = true
                        }
                    )
                },
                actionDropDownMenu = {
                    DropdownMenu(
                        expanded = actionsDropDownDataState.value,
                        onDismissRequest = {
                            actionsDropDownDataState.value = false
                        },
                        offset = SumUpHeaderBarDefaults.actionIconButtonMenuDpOffset,
                        properties = menuProperties,
                        containerColor = SumUpHeaderBarMenuDefaults.containerColor,
                        shadowElevation = SumUpHeaderBarMenuDefaults.shadowElevation
                    ) {
                        // The menu content gets the same state so its items can close this menu by
                        // writing false.
                        menuContent(actionsDropDownDataState)
                    }
                }
            )
        )
    }

    override fun action(
        onClick: () -> Unit,
        showProgressIndicator: Boolean,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?,
    ) {
        // The overflow row ignores the overflow menu state, so onClick runs without closing that
        // menu. The progress indicator is passed to both the icon and the row.
        if (_actions == null) _actions = mutableListOf()
        _actions!!.add(SumUpHeaderBarAction(
            actionIcon = { scrollBehaviour, colors ->
                SumUpHeaderBarActionIconButton(
                    headerBarIcon = icon,
                    enabled = enabled,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = showProgressIndicator,
                    scrollBehaviour = scrollBehaviour,
                    headerBarItemColors = colors,
                    testTag = testTag,
                    onClick = onClick
                )
            },
            actionDropDownMenuItem = { _, colors ->
                SumUpHeaderBarActionDropDownMenuItem(
                    icon = icon,
                    enabled = enabled,
                    testTag = testTag,
                    headerBarItemColors = colors,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = showProgressIndicator,
                    onClick = onClick
                )
            }
        ))
    }
}
