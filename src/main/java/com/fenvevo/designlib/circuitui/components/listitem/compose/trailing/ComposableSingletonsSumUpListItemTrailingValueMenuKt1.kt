package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows the "Title" text of a menu item.
 */
internal object `ComposableSingletons$SumUpListItemTrailingValueMenuKt$1` : @Composable () -> Unit {
	/**
	 * Holds no state, so one instance serves every caller.
	 */
	@Composable
	override fun invoke() {
		Text(text = "Title")
	}
}
