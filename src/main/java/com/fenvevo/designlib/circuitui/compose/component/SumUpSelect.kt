package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.SumUpSelect
import com.fenvevo.designlib.circuitui.models.SumUpSelectFieldState
import com.fenvevo.designlib.circuitui.models.SumUpSelectStyle

/**
 * Displays the Molecule Select.
 *
 * @param label [String] text that the label of the view should display
 * @param placeholder the placeholder rendered in the select
 * @param description [String] text that the description of the view should display
 * @param alert [String] text that the alert of the view should display
 * @param state current view's [SumUpSelectFieldState]
 * @param items custom list of items
 * @param onItemSelected interface definition for a callback to be invoked when an item in this AdapterView has been selected.
 * @param onClick interface definition for a callback to be invoked when the view has been clicked.
 * */
@Composable
fun SumUpSelect(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    description: String? = null,
    alert: String? = null,
    state: SumUpSelectFieldState = SumUpSelectFieldState.DEFAULT,
    style: SumUpSelectStyle = SumUpSelectStyle.NORMAL,
    overlapAnchor: Boolean = false,
    selectedPosition: Int = -1,
    items: List<String> = emptyList(),
    onItemSelected: (Int) -> Unit = { _ -> },
    onClick: () -> Unit = {},
): Unit {
    // update is remembered on label, description, alert, style, overlapAnchor, selectedPosition,
    // state, onItemSelected, items, placeholder and onClick. A new block with the current values
    // is built only when one of these keys changes.
    AndroidView(
        factory = { context ->
            SumUpSelect(context).apply {
                // Items, placeholder and onClick are first applied here, when the view is created.
                // Later values of these parameters are passed to the view in update.
                setItems(items, placeholderValue = placeholder)
                onClickListener = onClick
            }
        },
        update = remember(label, description, alert, style, overlapAnchor, selectedPosition, state, onItemSelected, items, placeholder, onClick) {
            { view: SumUpSelect ->
                view.setItems(items, placeholderValue = placeholder)
                view.onClickListener = onClick
                view.label = label
                view.description = description
                view.alert = alert
                view.style = style
                view.overlapAnchor = overlapAnchor
                view.selectedPosition = selectedPosition
                view.setSelectFieldState(state)
                // Each run of update replaces the listener, so the latest onItemSelected is the
                // one called.
                view.setOnItemSelectedListener(listener = onItemSelected)
            }
        },
        modifier = modifier,
    )
}
