package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

/**
 * Menu item click handler that does nothing.
 */
internal object `ComposableSingletons$SumUpListItemTrailingValueMenuKt$2$1` : () -> Unit {
	/**
	 * Empty body, so a click triggers nothing from here.
	 */
	override fun invoke() {
	}
}
