package com.fenvevo.designlib.circuitui.components.listitem.compose.content

/**
 * Receiver of [com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem]'s
 * content slot: the composables that fit between the leading and trailing slots (labels, pairs, details, status) are its extensions, so
 * they can only be placed there.
 */
interface SumUpContentScope {
    /** Lets previews place the slot composables as `SumUpContentScope.X(...)`. */
    companion object Stateless : SumUpContentScope
}

/** The one [SumUpContentScope] the list item hands its content slot. */
val SumUpContentScopeInstance: SumUpContentScope = SumUpContentScope
