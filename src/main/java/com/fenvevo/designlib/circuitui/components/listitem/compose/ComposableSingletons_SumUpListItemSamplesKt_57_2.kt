/*
 * Because this is an object, one shared instance serves every caller of the handler.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

// Click handler that does nothing.
internal object ComposableSingletons_SumUpListItemSamplesKt_57_2 : () -> Unit {

    override fun invoke() {
    }
}
