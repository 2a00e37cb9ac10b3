/*
 * Wraps the view-based SumUpRadioGroup for Compose. AndroidView builds the view once through
 * factory, and update then hands it the current list, divider flag and both callbacks through
 * setup. A private preview renders three sample items.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.SumUpRadioGroup
import com.fenvevo.designlib.circuitui.models.SumUpRadioItem

/**
 * onRadioButtonClicked may be null and reaches setup unchanged, while onCheckedChange has no
 * default and must always be supplied.
 */
@Composable
fun SumUpRadioGroup(
    modifier: Modifier = Modifier,
    list: List<SumUpRadioItem> = emptyList(),
    hideLastDivider: Boolean = false,
    onRadioButtonClicked: ((SumUpRadioItem) -> Unit)? = null,
    onCheckedChange: (SumUpRadioItem) -> Unit,
) {
    // setup runs after the view is created and again on recompositions that pass new values, so
    // the view is set up more than once.
    AndroidView(
        factory = { context ->
            SumUpRadioGroup(context)
        },
        update = { compoundView: SumUpRadioGroup ->
            compoundView.setup(list, hideLastDivider, onRadioButtonClicked, onCheckedChange)
        },
        modifier = modifier,
    )
}

@Preview
@Composable
private fun SimpleView() {
    // Each sample item has false as its final argument.
    val list = listOf(
        SumUpRadioItem("Title 1", "Description 1", "Description", false),
        SumUpRadioItem("Title 2", "Description 2", "Description", false),
        SumUpRadioItem("Title 3", "Description 3", "Description", false),
    )
    SumUpRadioGroup(
        modifier = Modifier.fillMaxWidth(),
        list = list,
        hideLastDivider = false,
        onRadioButtonClicked = null,
        onCheckedChange = {
        },
    )
}
