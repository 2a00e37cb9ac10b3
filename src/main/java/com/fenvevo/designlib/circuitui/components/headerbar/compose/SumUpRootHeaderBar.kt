package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionList
import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionListScope
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * A header bar that transforms based on scroll behavior.
 * It has up to two rows:
 *
 * 1. A top row that includes a title that can expand on scroll
 *      It has actions that can be added by the [actions] slot
 * 2. A bottom row that includes a title that can collapse on scroll.
 *
 * The header applies default window insets unless [windowInsets] is given.
 *
 * @param title The root title .
 * @param scrollBehavior handles Top Bar scrolling behavior.
 * @param modifier modifier to set to this composable.
 * @param actions action list to be displayed on the top end of the header.
 * @param windowInsets a window insets to be applied to the top bar.
 * @param headerBarColors contains color values to be applied to Text and Icons in this component.
 */
@Composable
public fun SumUpRootHeaderBar(
    title: String,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
) {
    // Draws the same title in both rows, using the top-row opacity and color the layout provides,
    // so only one title text is needed for both states.
    SumUpRootHeaderBar(
        title = title,
        topRowContent = { topRowTextColor, topRowOpacity, hasNavigationIcon ->
            SumUpHeaderBarTopRowTitle(
                text = title,
                textColor = topRowTextColor,
                textAlpha = topRowOpacity,
                textSize = SumUpTextSize.Headline.M,
                hideSemantics = hasNavigationIcon,
            )
        },
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        actions = actions,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors,
    )
}

/**
 * A header bar that transforms based on scroll behavior.
 * It has up to two rows:
 *
 * 1. A top row that is defined by top row slot and actions can be added by [actions] slot
 * 2. A bottom row that includes a title that can collapse on scroll.
 *
 * The header applies default window insets unless [windowInsets] is given.
 *
 * @param title The root title .
 * @param topRowContent The top row layout.
 * @param scrollBehavior handles Top Bar scrolling behavior.
 * @param modifier modifier to set to this composable.
 * @param actions action list to be displayed on the top end of the header.
 * @param windowInsets a window insets to be applied to the top bar.
 * @param headerBarColors contains color values to be applied to Text and Icons in this component.
 */
@Composable
public fun SumUpRootHeaderBar(
    title: String,
    topRowContent: @Composable RowScope.(
        headerBarTextColor: Color,
        topRowTextOpacity: Float,
        hasNavigationIcon: Boolean,
    ) -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
) {
    // The leading spacer is mega wide and the action row is at least mega wide. With no actions,
    // both sides of the top row reserve the same width.
    SumUpHeaderBarTwoRowLayout(
        topRowContent = { topRowTextColor, topRowTextOpacity, hasNavigationIcon ->
            // Leading space in place of a navigation icon
            Spacer(
                modifier = Modifier.width(CircuitUi.Spaces.mega),
            )

            topRowContent(topRowTextColor, topRowTextOpacity, hasNavigationIcon)

            Row(
                modifier = Modifier
                    .widthIn(
                        min = CircuitUi.Spaces.mega,
                    )
                    .padding(
                        horizontal = CircuitUi.Spaces.byte,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Passing this Row's scope lays the actions out inside the padded, minimum-width
                // trailing row rather than in the outer top row.
                SumUpHeaderBarActionList(
                    scrollBehavior = scrollBehavior,
                    headerBarColors = headerBarColors,
                    actions = actions,
                )
            }
        },
        bottomRowContent = { headerBarTextColor, headerBarTextOpacity, hasNavigationIcon ->
            SumUpHeaderBarBottomRowTitle(
                text = title,
                textColor = headerBarTextColor,
                textAlpha = headerBarTextOpacity,
                textAlign = SumUpHeaderBarDefaults.headerBarTitleTextAlignment,
                hideSemantics = hasNavigationIcon,
            )
        },
        bottomRowMaxHeight = SumUpHeaderBarDefaults.bottomRowTitleMaximumHeight,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors,
    )
}

/**
 * Both previews use the single-title overload with default actions, insets and colors. Only the
 * scroll state differs between them.
 */
@Preview(name = "Root - Collapsed")
@Composable
private fun SumUpRootHeaderBarCollapsedPreview() {
    // Theme values such as CircuitUi.Spaces are read inside the layout, so the preview must be
    // wrapped in the theme.
    OneDesignLanguageTheme {
        // The height offset equals its limit, so the bar starts fully collapsed. The negative
        // content offset puts the content in a scrolled-down position to match.
        val topBarState =
            rememberSumUpHeaderBarState(
                initialContentOffset = -1000f,
                initialHeightOffsetLimit = -500f,
                initialHeightOffset = -500f,
            )
        // The behavior wraps the remembered state, so the preview shows the offsets given above.
        val topBarScrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(topBarState)

        SumUpRootHeaderBar(
            title = "Root Title",
            scrollBehavior = topBarScrollBehavior,
        )
    }
}

@Preview(name = "Root - Expanded")
@Composable
private fun SumUpRootHeaderBarExpandedPreview() {
    OneDesignLanguageTheme {
        // A height offset of zero with a limit of -500 starts the bar fully expanded, with the
        // bottom-row title shown.
        val topBarState =
            rememberSumUpHeaderBarState(
                initialContentOffset = 500f,
                initialHeightOffsetLimit = -500f,
                initialHeightOffset = 0f,
            )
        val topBarScrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(topBarState)

        SumUpRootHeaderBar(
            title = "Root Title",
            scrollBehavior = topBarScrollBehavior,
        )
    }
}
