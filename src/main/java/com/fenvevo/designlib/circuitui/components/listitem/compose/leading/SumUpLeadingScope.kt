package com.fenvevo.designlib.circuitui.components.listitem.compose.leading

/**
 * Receiver of [com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem]'s
 * leading slot: the composables that fit before the content (icon, image, checkbox, radio button, card scheme, status badge) are its extensions, so
 * they can only be placed there.
 */
interface SumUpLeadingScope {
    /** Lets previews place the slot composables as `SumUpLeadingScope.X(...)`. */
    companion object Stateless : SumUpLeadingScope
}

/** The one [SumUpLeadingScope] the list item hands its leading slot. */
val SumUpLeadingScopeInstance: SumUpLeadingScope = SumUpLeadingScope
