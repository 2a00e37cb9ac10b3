/*
 * Builds a full list item from the lambda_1, lambda_2 and lambda_3 properties of a separate
 * singletons object, passed unchanged as the leading, content and trailing slots.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSumUpListItemSamplesKt34: @Composable() (() -> Unit) = {
    SumUpListItem(leading = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_1, content = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_2, trailing = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_3)
}
