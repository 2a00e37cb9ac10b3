/*
 * Builds a complete list item whose leading, content and trailing slots are the lambda_31,
 * lambda_32 and lambda_33 properties of a separate singletons object.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSumUpListItemSamplesKt28: @Composable() (() -> Unit) = {
    SumUpListItem(leading = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_31, content = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_32, trailing = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_33)
}
