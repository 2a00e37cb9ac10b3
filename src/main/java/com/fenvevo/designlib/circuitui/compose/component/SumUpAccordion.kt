package com.fenvevo.designlib.circuitui.compose.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.SumUpAccordion

/**
 * A composable representing an accordion item.
 * The provided [contentPanel] will be located below a divider when the accordion is expanded.
 *
 * @param title The title for the item header, displayed in all states.
 * @param modifier Modifier to be applied to the layout.
 * @param label Optional label to be displayed at the end of the header.
 * @param leadingIcon Optional leading icon to be displayed at the start of the header.
 * @param isExpanded True if the item should be expanded when initially rendered.
 * @param showBottomDivider Whether or not to show a divider at the bottom of the accordion. Uses the default SumUpAccordion divider by default.
 * @param onStateChange To be invoked when the expanded state of the item changes based on user interaction.
 * @param contentPanel The content panel to be displayed when the accordion is expanded.
 */
@Suppress("LongParameterList")
@SuppressLint("ViewConstructor")
@Composable
public fun SumUpAccordion(
    title: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    isExpanded: Boolean = false,
    showBottomDivider: Boolean = true,
    onStateChange: (Boolean) -> Unit = {},
    contentPanel: @Composable () -> Unit = {},
) {
    // isExpanded and showBottomDivider are applied here so the view is created already in the
    // requested state. The remember keys rebuild this lambda whenever the content or either flag
    // changes.
    val factory: (context: Context) -> SumUpAccordion =
        remember(contentPanel, isExpanded, showBottomDivider) {
            { context ->
                val composeView = ComposeView(context).apply {
                    // The content panel is hosted in a nested ComposeView, which is added to the
                    // accordion as an ordinary child view.
                    setContent { contentPanel() }
                }
                SumUpAccordion(context).apply {
                    addView(composeView)

                    this.isExpanded = isExpanded
                    this.showBottomDivider = showBottomDivider
                }
            }
        }
    val appliedExpanded = remember { arrayOf<Boolean?>(null) }
    val update = remember(title, label, leadingIcon, onStateChange, isExpanded) {
        { view: SumUpAccordion ->
            view.header.title.text = title

            // A null label or icon leaves whatever the view already shows. It is never cleared
            // here.
            if (label != null) {
                view.setLabel(label)
            }

            if (leadingIcon != null) {
                view.setLeadingIcon(leadingIcon)
            }

            // This is reassigned on every run so that the view always calls the latest callback.
            view.onStateChange = onStateChange

            // The view is moved to isExpanded only when that value changes, so a user toggle is
            // kept when this block runs again for other parameters.
            if (appliedExpanded[0] != isExpanded) {
                appliedExpanded[0] = isExpanded
                if (isExpanded) {
                    view.expand()
                } else {
                    view.collapse()
                }
            }
        }
    }
    AndroidView(
        factory = factory,
        update = update,
        modifier = modifier,
    )
}
