/*
 * Renders a dialog header bar with a navigation icon, a title and a save text button, laid out by
 * SumUpHeaderBarTwoRowLayout. The title is drawn twice, small in the top row and large in the
 * bottom row, and the layout picks each copy's color, alpha and visibility from the scroll
 * behavior. A deprecated overload forwards to the current one with the navigation icon enabled and
 * shown. Two preview functions render the bar with light and dark color schemes.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarIconButton
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarTextButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * Level ERROR makes any call to this signature fail to compile, and ReplaceWith rewrites it to the
 * current overload with true for navigationIconEnabled and navigationIconVisible.
 */
@Deprecated(
    message = "Use another overloaded function instead",
    level = DeprecationLevel.ERROR,
    replaceWith = ReplaceWith(
        "SumUpDialogHeaderBar(title, saveEnabled, onSaveButtonClick, navigationIcon, onNavigationIconClick, scrollBehavior, modifier, true, true, navigationIconTestTag, showSaveButtonProgressIndicator, windowInsets, headerBarColors)"
    ),
)
@Suppress("LongParameterList")
@Composable
fun SumUpDialogHeaderBar(
    title: String,
    saveEnabled: Boolean,
    onSaveButtonClick: () -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconTestTag: String? = null,
    showSaveButtonProgressIndicator: Boolean = false,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
) {
    // The named arguments navigationIconEnabled and navigationIconVisible exist only on the other
    // overload, so this call resolves there rather than to itself, and passing true for both keeps
    // the icon shown and clickable.
    SumUpDialogHeaderBar(
        title = title,
        saveEnabled = saveEnabled,
        onSaveButtonClick = onSaveButtonClick,
        navigationIcon = navigationIcon,
        onNavigationIconClick = onNavigationIconClick,
        navigationIconEnabled = true,
        navigationIconVisible = true,
        navigationIconTestTag = navigationIconTestTag,
        showSaveButtonProgressIndicator = showSaveButtonProgressIndicator,
        modifier = modifier,
        scrollBehavior = scrollBehavior,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors,
    )
}

/**
 * Passes two slot lambdas to the two-row layout, which calls each with the row's content color,
 * title alpha transition and title visibility flag. Both rows get the same title text, the shared
 * bottom-row maximum height, the scroll behavior, the insets and the colors, so the two title
 * copies stay consistent as the bar collapses or expands.
 */
@Suppress("LongParameterList")
@Composable
fun SumUpDialogHeaderBar(
    title: String,
    saveEnabled: Boolean,
    onSaveButtonClick: () -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    showSaveButtonProgressIndicator: Boolean = false,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors(),
) {
    SumUpHeaderBarTwoRowLayout(
        topRowContent = { contentColor, topRowTitleAlphaTransition, topRowTitleVisible ->
            if (navigationIconVisible) {
                // Both the vector lookup and the content description are read inside the
                // visibility check, so neither is evaluated when navigationIconVisible is false.
                val icon = ImageVector.vectorResource(navigationIcon.iconResId)
                val contentDescription = navigationIcon.contentDescription()
                SumUpHeaderBarIconButton(
                    onClick = onNavigationIconClick,
                    imageVector = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .padding(horizontal = CircuitUi.Spaces.byte)
                        .semantics(mergeDescendants = false) {
                            // A null or empty tag leaves the button without a test tag, and
                            // mergeDescendants = false keeps this node from merging its children's
                            // semantics.
                            if (navigationIconTestTag != null && navigationIconTestTag.isNotEmpty()) {
                                this.testTag = navigationIconTestTag
                            }
                        },
                    enabled = navigationIconEnabled,
                    colors = headerBarColors.buttonColors,
                )
            } else {
                // With no icon, a mega-wide spacer keeps the title away from the start edge
                // instead of letting it touch the bar's edge.
                Spacer(Modifier.width(CircuitUi.Spaces.mega))
            }

            SumUpHeaderBarTopRowTitle(
                text = title,
                textColor = contentColor,
                textAlpha = topRowTitleAlphaTransition,
                textSize = SumUpTextSize.Headline.S,
                hideSemantics = topRowTitleVisible,
            )

            // A smaller gap leaves room for the progress indicator next to the save button
            val saveButtonPadding = if (showSaveButtonProgressIndicator) {
                // For example, with the progress indicator shown the save button gets byte padding
                // on each side, and without it mega padding.
                CircuitUi.Spaces.byte
            } else {
                CircuitUi.Spaces.mega
            }
            SumUpHeaderBarTextButton(
                onClick = onSaveButtonClick,
                text = stringResource(id = R.string.circuit_navigationHeader_saveButton_title),
                enabled = saveEnabled,
                colors = headerBarColors.buttonColors,
                showProgressIndicator = showSaveButtonProgressIndicator,
                modifier = Modifier.padding(horizontal = saveButtonPadding),
            )
        },
        bottomRowContent = { contentColor, bottomRowTitleAlphaTransition, bottomRowTitleVisible ->
            SumUpHeaderBarBottomRowTitle(
                text = title,
                textColor = contentColor,
                textAlpha = bottomRowTitleAlphaTransition,
                textAlign = SumUpHeaderBarDefaults.headerBarTitleTextAlignment,
                hideSemantics = bottomRowTitleVisible,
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
 * The bar uses a pinned scroll behavior with its default state, rendered once with the normal UI
 * mode and once with night mode added.
 */
@Preview("SumUpDialogHeaderBar, Dialog Collapsed Top Bar, Light Color Scheme", uiMode = UI_MODE_TYPE_NORMAL)
@Preview("SumUpDialogHeaderBar, Dialog Collapsed Top Bar, Dark Color Scheme", uiMode = UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES)
@Composable
private fun SumUpDialogHeaderBarExpandedPreview() {
    // The theme wraps the bar so that its colors and typography come from the library theme in the
    // preview.
    OneDesignLanguageTheme {
        SumUpDialogHeaderBar(
            title = "Dialog Title",
            saveEnabled = true,
            onSaveButtonClick = {},
            navigationIcon = SumUpHeaderBarIcon.Navigation.Close(),
            onNavigationIconClick = {},
            scrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(),
            navigationIconEnabled = true,
        )
    }
}

@Preview("SumUpDialogHeaderBar, Dialog Expanded Top Bar, Light Color Scheme", uiMode = UI_MODE_TYPE_NORMAL)
@Preview("SumUpDialogHeaderBar, Dialog Expanded Top Bar, Dark Color Scheme", uiMode = UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES)
@Composable
private fun SumUpDialogHeaderBarCollapsedPreview() {
    // The state starts with initialHeightOffset set to the bottom row's maximum height, so the
    // preview shows the bar with that offset applied instead of the default starting state used by
    // the other preview.
    OneDesignLanguageTheme {
        SumUpDialogHeaderBar(
            title = "Dialog Title",
            saveEnabled = true,
            onSaveButtonClick = {},
            navigationIcon = SumUpHeaderBarIcon.Navigation.Close(),
            onNavigationIconClick = {},
            scrollBehavior = SumUpHeaderBarDefaults.pinnedScrollBehavior(
                rememberSumUpHeaderBarState(initialHeightOffset = SumUpHeaderBarDefaults.bottomRowTitleMaximumHeight),
            ),
            navigationIconEnabled = true,
        )
    }
}
