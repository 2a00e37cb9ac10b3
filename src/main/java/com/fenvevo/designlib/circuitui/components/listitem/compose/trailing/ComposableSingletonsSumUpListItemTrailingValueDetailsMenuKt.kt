/*
 * Keeps composable lambdas in one object, built in two matching sets. Each set has a Text showing
 * "Title", a dropdown menu item that uses that Text as its label with an empty click handler, and
 * a value/details menu trailing slot that takes the menu item as its content. The two sets differ
 * only in the details string, which is empty in the second set.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Shared composable lambdas for the value/details trailing slot with a menu.
 */
public object `ComposableSingletons$SumUpListItemTrailingValueDetailsMenuKt` {
	internal val lambda_1: @Composable () -> Unit = {
		Text(text = "Title")
	}

	/**
	 * The MutableState<Boolean> argument is ignored, so this menu item never reads or changes it.
	 */
	internal val lambda_2: @Composable ColumnScope.(MutableState<Boolean>) -> Unit = { _ ->
		DropdownMenuItem(text = lambda_1, onClick = {})
	}

	internal val lambda_3: @Composable () -> Unit = {
		SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsMenu("Value", "Details", "More actions", Modifier, 0L, null, null, 0L,
			null, null, false, 0L, null, lambda_2)
	}

	internal val lambda_4: @Composable () -> Unit = {
		Text(text = "Title")
	}

	internal val lambda_5: @Composable ColumnScope.(MutableState<Boolean>) -> Unit = { _ ->
		DropdownMenuItem(text = lambda_4, onClick = {})
	}

	internal val lambda_6: @Composable () -> Unit = {
		SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsMenu("Value", "", "More actions", Modifier, 0L, null, null, 0L, null,
			null, false, 0L, null, lambda_5)
	}
}
