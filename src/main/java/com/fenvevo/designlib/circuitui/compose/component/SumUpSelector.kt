/*
 * Bridges the view-based SumUpSelector into Compose through AndroidView. The factory creates the
 * view once, the update block copies the type, wrapping, items and callback onto it whenever
 * composition re-runs it, and a preview renders one sample item.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.SumUpSelector

@Composable
fun SumUpSelector(
    model: SumUpSelectorComposeModel,
    onSelectionChanged: (List<Int>) -> Unit,
    modifier: Modifier = Modifier,
    type: SumUpSelector.Type = SumUpSelector.Type.SINGLE_SELECT,
    wrapContentHorizontally: Boolean = false,
) {
    // Each run of update re-applies all four settings together, so setItems is called again even
    // when only the callback changed.
    AndroidView(factory = { context -> SumUpSelector(context) }, modifier = modifier, update = { selector ->
        selector.type = type
        selector.wrapContentHorizontally = wrapContentHorizontally
        selector.setItems(model.items)
        selector.onSelectionChanged = onSelectionChanged
    })
}

/**
 * Preview-only sample data with one item in the Default state.
 */
private val model = SumUpSelectorComposeModel(
    items = listOf(SumUpSelector.Model(text = "Item 1", state = SumUpSelector.State.Default)),
)

@Preview
@Composable
private fun SumUpSelectorListPreview() {
    SumUpSelector(
        model = model,
        onSelectionChanged = {},
    )
}
