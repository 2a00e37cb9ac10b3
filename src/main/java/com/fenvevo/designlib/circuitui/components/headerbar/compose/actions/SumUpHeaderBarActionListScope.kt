package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon

/**
 * Introduces a scope in which actions of the header bar can be defined.
 *
 */
public sealed interface SumUpHeaderBarActionListScope {

  /**
   * Adds to the scope an action that has a **default** STATE.
   *
   * @param onClick on HeaderAction action.
   * @param icon of the action.
   * @param enabled of the action.
   * @param showStatusDot if the action has a status dot or not.
   * @param testTag of the HeaderAction action for UI testing.
   *
   */
  public fun action(
    onClick: () -> Unit,
    icon: SumUpHeaderBarIcon.Action,
    enabled: Boolean = true,
    showStatusDot: Boolean = false,
    testTag: String? = null,
  )

  /**
   * Adds to the scope an action that has the default STATE, or the LOADING state in which a
   * progress indicator is shown.
   *
   * @param onClick on HeaderAction action.
   * @param showProgressIndicator if a action is in a loading state and progress indicator should
   * be shown.
   * @param icon of the action.
   * @param enabled of the action.
   * @param showStatusDot if the action has a status dot or not.
   * @param testTag of the HeaderAction action for UI testing.
   *
   */
  public fun action(
    onClick: () -> Unit,
    showProgressIndicator: Boolean,
    icon: SumUpHeaderBarIcon.Action,
    enabled: Boolean = true,
    showStatusDot: Boolean = false,
    testTag: String? = null,
  )

  /**
   * Adds to the scope an action that has a nested composable drop down menu for the additional
   * functionality. It does not have the STATE.
   *
   * @param menuContent Nested Composable that allows complete customization of drop down menu; it
   * gets the menu's expanded state, so its items can close the menu.
   * @param menuProperties of the nested drop down menu.
   * @param icon of the action.
   * @param enabled of the action.
   * @param showStatusDot if the action has a status dot or not.
   * @param testTag of the HeaderAction action for UI testing.
   *
   */
  public fun action(
    menuContent: @Composable (ColumnScope.(MutableState<Boolean>) -> Unit),
    menuProperties: PopupProperties = PopupProperties(),
    icon: SumUpHeaderBarIcon.Action,
    enabled: Boolean = true,
    showStatusDot: Boolean = false,
    testTag: String? = null,
  )
}
