/*
 * Draws a page header bar with a navigation icon, optional actions and a title that moves between
 * two rows as the page scrolls. The overloads funnel into one full version. The deprecated
 * overloads forward with the icon enabled, the icon visible and no test tag. The title-only
 * overload supplies a top-row title in Headline S size. The full overload hands
 * SumUpHeaderBarTwoRowLayout two lambdas. The top row holds the icon or a spacer, then the
 * caller's content, then the action list. The bottom row holds the large title. The layout calls
 * both lambdas with a color, a visibility progress and a collapsed flag. The top-row title fades
 * in through textAlpha and hides its semantics when isCollapsed is true. This keeps the title from
 * being announced twice while both rows hold it. The bottom title receives the same values, so
 * each row decides its own fade and semantics from the shared progress.
 */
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import com.fenvevo.designlib.circuitui.R as uicR
import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionList
import com.fenvevo.designlib.circuitui.components.headerbar.compose.actions.SumUpHeaderBarActionListScope
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarIconButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * A page header bar which only supports a title.
 */
@Deprecated("Use the overload with navigationIconEnabled, navigationIconVisible and navigationIconTestTag.")
@Composable
fun SumUpPageHeaderBar(
    title: String,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) = SumUpPageHeaderBar(
    title = title,
    navigationIcon = navigationIcon,
    onNavigationIconClick = onNavigationIconClick,
    scrollBehavior = scrollBehavior,
    modifier = modifier,
    navigationIconEnabled = true,
    navigationIconVisible = true,
    navigationIconTestTag = null,
    actions = actions,
    windowInsets = windowInsets,
    headerBarColors = headerBarColors
)

/**
 * A page header bar which only supports a title.
 */
@Composable
fun SumUpPageHeaderBar(
    title: String,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) = SumUpPageHeaderBar(
    title = title,
    topRowContent =
    { rowScope, color, visibleProgress, isCollapsed ->
        rowScope.SumUpHeaderBarTopRowTitle(
            text = title,
            textColor = color,
            textAlpha = visibleProgress,
            textSize = SumUpTextSize.Headline.S,
            hideSemantics = isCollapsed
        )
    },
    navigationIcon = navigationIcon,
    onNavigationIconClick = onNavigationIconClick,
    scrollBehavior = scrollBehavior,
    modifier = modifier,
    navigationIconEnabled = navigationIconEnabled,
    navigationIconVisible = navigationIconVisible,
    navigationIconTestTag = navigationIconTestTag,
    actions = actions,
    windowInsets = windowInsets,
    headerBarColors = headerBarColors
)

/**
 * A page header bar which supports both title and content. A sample scenario would be that:
 * In the expanded mode, the header bar contains a title and an image.
 * In the collapsed mode, the header bar contains only the collapsed title.
 */
@Deprecated("Use the overload with navigationIconEnabled, navigationIconVisible and navigationIconTestTag.")
@Composable
fun SumUpPageHeaderBar(
    title: String,
    topRowContent: @Composable (RowScope, Color, Float, Boolean) -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) = SumUpPageHeaderBar(
    title = title,
    topRowContent = topRowContent,
    navigationIcon = navigationIcon,
    onNavigationIconClick = onNavigationIconClick,
    scrollBehavior = scrollBehavior,
    navigationIconEnabled = true,
    navigationIconVisible = true,
    navigationIconTestTag = null,
    modifier = modifier,
    actions = actions,
    windowInsets = windowInsets,
    headerBarColors = headerBarColors,
)

/**
 * A page header bar which supports both title and content. A sample scenario would be that:
 * In the expanded mode, the header bar contains a title and an image.
 * In the collapsed mode, the header bar contains only the collapsed title.
 *
 * This overload allows to customize the navigation icon enabled and visible state as well as add a test tag.
 */
@Composable
fun SumUpPageHeaderBar(
    title: String,
    topRowContent: @Composable (RowScope, Color, Float, Boolean) -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    actions: SumUpHeaderBarActionListScope.() -> Unit = {},
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) = SumUpHeaderBarTwoRowLayout(
    topRowContent = { color, visibleProgress, isCollapsed ->
        if (navigationIconVisible) {
            // Display a navigation Icon.
            SumUpHeaderBarIconButton(
                onClick = onNavigationIconClick,
                imageVector = ImageVector.vectorResource(id = navigationIcon.iconResId),
                contentDescription = navigationIcon.contentDescription(),
                modifier = Modifier
                    .padding(horizontal = CircuitUi.Spaces.byte)
                    .semantics(mergeDescendants = false) {
                        // The test tag is set only for a non-null, non-empty string, so null or ""
                        // leaves the icon without a tag rather than tagging it with an empty
                        // value. mergeDescendants = false keeps the tag on this node instead of
                        // merging the children's semantics into it.
                        navigationIconTestTag?.takeUnless { it.isEmpty() }
                            ?.let { testTag = it }
                    },
                enabled = navigationIconEnabled,
                colors = headerBarColors.buttonColors
            )
        } else {
            // Keep the horizontal space to display a navigation icon.
            Spacer(Modifier.width(CircuitUi.Spaces.mega))
        }

        topRowContent(this, color, visibleProgress, isCollapsed)

        Row(
            modifier = Modifier
                .widthIn(min = CircuitUi.Spaces.mega, max = Dp.Unspecified)
                .padding(horizontal = CircuitUi.Spaces.byte),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The surrounding Row is at least CircuitUi.Spaces.mega wide even when actions adds
            // nothing. The Spacer used for a hidden navigation icon has the same mega width, so
            // the caller's top-row content gets matching reserved space on both sides. The action
            // list receives the same scrollBehavior and headerBarColors as the rest of the bar, so
            // its state and colors follow the bar.
            SumUpHeaderBarActionList(
                scrollBehavior = scrollBehavior,
                headerBarColors = headerBarColors,
                actions = actions
            )
        }
    },
    bottomRowContent = { color, visibleProgress, isCollapsed ->
        SumUpHeaderBarBottomRowTitle(
            text = title,
            textColor = color,
            textAlpha = visibleProgress,
            textAlign = SumUpHeaderBarDefaults.headerBarTitleTextAlignment,
            hideSemantics = isCollapsed,
        )
    },
    bottomRowMaxHeight = SumUpHeaderBarDefaults.bottomRowTitleMaximumHeight,
    modifier = modifier,
    scrollBehavior = scrollBehavior,
    windowInsets = windowInsets,
    headerBarColors = headerBarColors
)

/**
 * Shows the title-only overload inside OneDesignLanguageTheme with a Back navigation icon, a
 * pinned scroll behavior and a no-op click. Every other parameter keeps its default: the icon is
 * enabled and visible, there is no test tag and no actions, and the default insets and colors
 * apply.
 */
@Composable
private fun SumUpPageHeaderBarExpandedPreview() = OneDesignLanguageTheme {
    // Only the four parameters without defaults are named here. This makes the preview show the
    // bar as a caller gets it with the least setup.
    SumUpPageHeaderBar(
        title = "Small Text - Title",
        navigationIcon = SumUpHeaderBarIcon.Navigation.Back(),
        scrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(),
        onNavigationIconClick = {}
    )
}

/**
 * Renders the same header bar as the expanded preview, inside the same theme, with the same Back
 * icon and the same pinned scroll behavior.
 */
@Composable
private fun SumUpPageHeaderBarCollapsedPreview() = OneDesignLanguageTheme {
    // The arguments match the expanded preview exactly. Nothing passed here sets a collapsed
    // state, so whether the bar draws collapsed depends only on the state held by the scroll
    // behavior that pinnedScrollBehavior() returns.
    SumUpPageHeaderBar(
        title = "Small Text - Title",
        navigationIcon = SumUpHeaderBarIcon.Navigation.Back(),
        scrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(),
        onNavigationIconClick = {}
    )
}
