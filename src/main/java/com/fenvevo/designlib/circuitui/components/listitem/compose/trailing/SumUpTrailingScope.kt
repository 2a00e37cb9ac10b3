package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

/**
 * Receiver of [com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem]'s
 * trailing slot: the composables that fit after the content (chevrons, values, menus, toggle, spinner, status) are its extensions, so
 * they can only be placed there.
 */
interface SumUpTrailingScope {
    /** Lets previews place the slot composables as `SumUpTrailingScope.X(...)`. */
    companion object Stateless : SumUpTrailingScope
}

/** The one [SumUpTrailingScope] the list item hands its trailing slot. */
val SumUpTrailingScopeInstance: SumUpTrailingScope = SumUpTrailingScope
