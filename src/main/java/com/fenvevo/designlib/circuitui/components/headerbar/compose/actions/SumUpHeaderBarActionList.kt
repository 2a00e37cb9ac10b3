package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarColors
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarScrollBehavior
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarIconButton
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuItemContentColors
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.utils.window.currentWindowSize
import com.fenvevo.designlib.circuitui.utils.window.WindowWidthSize

/**
 * Builds a list of actions that are displayed in a end section of the header bar.
 *
 * In the compact window size at most two actions are shown, in the medium and expanded window
 * size at most three. If there are more actions, only the first ones are shown and the rest of
 * the actions are grouped in one action under the overflow menu.
 *
 * **Note that the order is important.** It decides which actions are shown directly and which
 * are moved to the overflow menu.
 *
 * @param scrollBehavior the scroll behavior of the header bar, passed to the action icons.
 * @param headerBarColors defines the action icon colors.
 * @param menuContainerColor defines the top [DropdownMenu] container color.
 * @param menuItemContentColors defines the overflow menu item content colors.
 * @param actions is a lambda that provides a scope to declare actions of the header bar.
 *
 */
@Composable
public fun RowScope.SumUpHeaderBarActionList(
  scrollBehavior: SumUpHeaderBarScrollBehavior?,
  headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
  menuContainerColor: Color = SumUpHeaderBarMenuDefaults.containerColor,
  menuItemContentColors: SumUpHeaderBarMenuItemContentColors =
    SumUpHeaderBarMenuDefaults.menuItemContentColors(),
  actions: SumUpHeaderBarActionListScope.() -> Unit,
) {
  // Builds the action list from the scope lambda.
  val actionsList by remember(actions) {
    // Rebuilt only when a different actions lambda instance is passed, so the scope is not re-run
    // on every recomposition.
    derivedStateOf {
      // A fresh scope per rebuild keeps actions from an earlier run from accumulating.
      val scopeImpl = SumUpHeaderBarActionListScopeImpl()
      actions(scopeImpl)
      scopeImpl
    }
  }

  // Read on each composition, so crossing the compact width boundary moves an action between the
  // bar and the overflow menu.
  val maxVisibleItemsCount = when (currentWindowSize().windowWidthSize) {
    WindowWidthSize.COMPACT -> 2
    else -> 3
  }

  // With more actions than slots, one slot goes to the overflow button, so only
  // maxVisibleItemsCount - 1 actions stay in the bar. For example, compact width with 5 actions
  // shows 1 action and the button, and 4 actions go into the menu. Exactly maxVisibleItemsCount
  // actions are all shown and no menu is built.
  var visibleItems = actionsList.actions
  var topAppBarMenuItems = emptyList<SumUpHeaderBarAction>()

  // If the number of visible items is more than the max numbers of allowed items
  if (visibleItems.size > maxVisibleItemsCount) {
    // The items from the last visible slot onwards are moved to the top app bar menu.
    topAppBarMenuItems = visibleItems.drop(maxVisibleItemsCount - 1)
    // The first items are remained intact.
    visibleItems = visibleItems.take(maxVisibleItemsCount - 1)
  }

  // ------ Renders the visible items ------.

  visibleItems.forEach { item ->
    Box(contentAlignment = Alignment.TopStart) {
      item.iconButton(scrollBehavior, headerBarColors)
      // Composed in the same Box as its button, after it, for actions declared with their own
      // menu.
      item.nestedDropDownMenu?.invoke()
    }
  }

  // -------- Renders the top app bar menu list -------
  if (topAppBarMenuItems.isNotEmpty()) {
    // Controls the visibility of the menu.
    val expanded = remember { mutableStateOf(false) }

    // Top actions bar menu item.
    Box(contentAlignment = Alignment.TopStart) {
      val contentDescription = stringResource(
        R.string.circuit_navigationHeader_moreButton_title,
      )
      // The button only opens the menu. It is closed through onDismissRequest or by the items,
      // which receive the same expanded state.
      SumUpHeaderBarIconButton(
        imageVector = ImageVector.vectorResource(id = R.drawable.sumup_ic_navigation_more_24),
        contentDescription = contentDescription,
        colors = headerBarColors.buttonColors,
        onClick = { expanded.value = true },
      )
      val shadowElevation = SumUpHeaderBarMenuDefaults.shadowElevation
      DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        offset = SumUpHeaderBarDefaults.actionIconButtonMenuDpOffset,
        containerColor = menuContainerColor,
        shadowElevation = shadowElevation,
      ) {
        // Items keep their declaration order in the overflow menu.
        topAppBarMenuItems.forEach { item ->
          item.menuItem(expanded, menuItemContentColors)
        }
      }

      // Nested drop down menus
      topAppBarMenuItems.forEach { it.nestedDropDownMenu?.invoke() }
    }
  }
}

@PreviewLightDark
@Composable
private fun SumUpHeaderBarActionRowShortListPreview() {
  OneDesignLanguageTheme {
    Row {
      SumUpHeaderBarActionList(scrollBehavior = null) {
        action(
          icon = SumUpHeaderBarIcon.Action.Add(),
          onClick = {},
        )
      }
    }
  }
}
