/*
 * Wraps the view-based SumUpHeaderBar in an AndroidView so Compose screens can host it. The
 * factory creates the view, and the update block pushes every parameter into it: style, texts,
 * icons with their content descriptions, elevation, click listeners and enabled state. Because the
 * update block reapplies everything when it reruns, the view reflects the latest arguments and
 * lambdas.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar
import com.fenvevo.designlib.circuitui.extensions.getAttrColor
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle

@Deprecated("")
@Composable
fun SumUpHeaderBar(
    modifier: Modifier = Modifier,
    style: SumUpHeaderBarStyle = SumUpHeaderBarStyle.Navigational,
    superscriptTitle: CharSequence? = null,
    title: CharSequence? = null,
    @DrawableRes actionIcon: Int = 0,
    @DrawableRes overflowMenuIcon: Int = 0,
    liftOnScroll: Boolean = false,
    navigationOnClickListener: () -> Unit = {},
    actionItemClickListener: () -> Unit = {},
    overflowMenuItemClickListener: () -> Unit = {},
    actionItemEnabled: Boolean = true,
    titleSuperscriptTitleStyle: SumUpHeaderBarTitleSuperscriptTitleStyle = SumUpHeaderBarTitleSuperscriptTitleStyle.Normal,
    overflowMenuIconContentDescription: String? = null,
    actionItemContentDescription: String? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            SumUpHeaderBar(context)
        },
    ) { view ->
        view.setStyle(style)
        view.setSuperscriptTitle(superscriptTitle)
        view.setTitle(title)
        view.setActionIconContentDescription(actionItemContentDescription)
        view.setActionIcon(actionIcon)
        view.setOverflowMenuIconContentDescription(overflowMenuIconContentDescription)
        view.setOverflowMenuIcon(overflowMenuIcon)

        // Lifting uses the elevation from the dimension resource and gives the bar the theme's
        // normal background color only when it has none yet, so the shadow has a surface to cast
        // from. Otherwise elevation is set back to 0 so turning the flag off removes an earlier
        // lift.
        if (liftOnScroll) {
            view.setElevation(view.context.resources.getDimension(R.dimen.sumup_header_bar_elevation))
            // A background set here is kept on later updates, even when liftOnScroll later becomes
            // false.
            if (view.background == null) {
                view.setBackgroundColor(
                    view.context.getAttrColor(R.attr.circuitUi_tokens_background_Normal)
                )
            }
        } else {
            view.setElevation(0f)
        }

        // All three navigation icons in the binding call the same navigationOnClickListener,
        // whichever one the style shows.
        view.binding.navigationIcon.setOnClickListener {
            navigationOnClickListener()
        }

        view.binding.chevronNavigationIcon.setOnClickListener {
            navigationOnClickListener()
        }

        view.binding.homeNavigationIcon.setOnClickListener {
            navigationOnClickListener()
        }

        view.binding.actionItem.setOnClickListener {
            actionItemClickListener()
        }

        view.binding.overflowMenuItem.setOnClickListener {
            overflowMenuItemClickListener()
        }

        view.setActionEnabled(actionItemEnabled)

        view.setTitleAndSuperscriptStyles(titleSuperscriptTitleStyle)
    }
}

@Preview
@Composable
fun SumUpHeaderBarPreview() {
    // Uses the defaults: Navigational style, and 0 as the icon resource IDs.
    SumUpHeaderBar(
        title = "Title"
    )
}
