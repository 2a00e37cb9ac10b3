/*
 * Builds a full list item from three slot lambdas, lambda_35, lambda_36 and lambda_37, which are
 * read from a separate singletons object each time this lambda runs.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSumUpListItemSamplesKt32: @Composable() (() -> Unit) = {
    SumUpListItem(leading = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_35, content = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_36, trailing = `ComposableSingletons$SumUpListItemSamplesKt`.lambda_37)
}
