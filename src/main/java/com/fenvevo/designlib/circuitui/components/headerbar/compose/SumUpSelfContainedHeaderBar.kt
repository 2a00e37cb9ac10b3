/*
 * Builds a single-screen header bar on top of SumUpHeaderBarTwoRowLayout. Its top row holds the
 * navigation icon, caller content and a cancel text button, and its bottom row holds a centred
 * title of up to three lines. The overloads form a chain. The deprecated ones forward with the
 * navigation icon enabled and visible, the progress overloads fill the top row with a
 * LinearProgressIndicator, and every path ends in the topRowContent overload that calls the
 * layout. The progress variant records where its container is placed and feeds those bounds to
 * calculateProgressIndicatorHorizontalBias, so the indicator is centred on the whole bar rather
 * than on the space left between the two buttons.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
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

/**
 * Older progress signature; it forwards with navigationIconEnabled and navigationIconVisible fixed
 * to true and no test tag, so callers of it cannot hide or disable the navigation icon.
 */
@Deprecated("Use the overload with navigationIconEnabled and navigationIconVisible parameters")
@Composable
fun SumUpSelfContainedHeaderBar(
    title: String,
    progress: Float,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) {
    SumUpSelfContainedHeaderBar(
        title = title,
        progress = progress,
        navigationIcon = navigationIcon,
        onNavigationIconClick = onNavigationIconClick,
        onCancelButtonClick = onCancelButtonClick,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        navigationIconEnabled = true,
        navigationIconVisible = true,
        navigationIconTestTag = null,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors
    )
}

/**
 * Convenience function to create single-screen header bar.
 * It provides row on top that is used to display icons and will be hidden (converted to a bottom
 * row) when scrolled. Bottom row is used to display centered, multiline title.
 */
@Composable
fun SumUpSelfContainedHeaderBar(
    title: String,
    progress: Float,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) {
    // Fills in the indicator colours from the theme: the accent foreground for the filled part and
    // the highlight background for the track. Callers needing other colours use the overload that
    // takes both colours directly.
    SumUpSelfContainedHeaderBar(
        title = title,
        navigationIcon = navigationIcon,
        progress = progress,
        onNavigationIconClick = onNavigationIconClick,
        onCancelButtonClick = onCancelButtonClick,
        scrollBehavior = scrollBehavior,
        progressIndicatorColor = CircuitUi.Colors.Foregrounds.accent,
        progressIndicatorTrackColor = CircuitUi.Colors.Backgrounds.highlight,
        modifier = modifier,
        navigationIconEnabled = navigationIconEnabled,
        navigationIconVisible = navigationIconVisible,
        navigationIconTestTag = navigationIconTestTag,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors
    )
}

/**
 * Older topRowContent signature; unlike the deprecated progress overload it still passes
 * navigationIconTestTag through, and only enabled and visible are fixed to true.
 */
@Deprecated("Use the overload with navigationIconEnabled and navigationIconVisible parameters")
@Composable
fun SumUpSelfContainedHeaderBar(
    title: String,
    topRowContent: @Composable RowScope.(
        contentColor: Color,
        progress: Float,
        isRevealed: Boolean
    ) -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconTestTag: String? = null,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) {
    SumUpSelfContainedHeaderBar(
        title = title,
        topRowContent = topRowContent,
        navigationIcon = navigationIcon,
        onNavigationIconClick = onNavigationIconClick,
        onCancelButtonClick = onCancelButtonClick,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        navigationIconEnabled = true,
        navigationIconVisible = true,
        navigationIconTestTag = navigationIconTestTag,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors
    )
}

/**
 * Convenience function to create single-screen header bar.
 * It provides row on top that is used to display icons and will be hidden (converted to a bottom
 * row) when scrolled. Bottom row is used to display centered, multiline title.
 * @param navigationIconTestTag Test tag for the icon button. Mainly used for testing.
 */
@Composable
fun SumUpSelfContainedHeaderBar(
    title: String,
    topRowContent: @Composable RowScope.(
        contentColor: Color,
        progress: Float,
        isRevealed: Boolean
    ) -> Unit,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) {
    // The layout calls both row lambdas with contentColor, progress and isRevealed. The top row
    // places its children left to right: navigation icon or spacer, then caller content, then the
    // cancel button. The bottom row uses progress as the title's alpha, so 0f draws it transparent
    // and 1f fully opaque, and it hides the title's semantics whenever isRevealed is true.
    SumUpHeaderBarTwoRowLayout(
        topRowContent = { contentColor, progress, isRevealed ->
            if (navigationIconVisible) {
                // The drawable and the content description both come from navigationIcon. With
                // navigationIconEnabled false the button stays on screen but is passed enabled =
                // false.
                SumUpHeaderBarIconButton(
                    onClick = onNavigationIconClick,
                    imageVector = ImageVector.vectorResource(navigationIcon.iconResId),
                    contentDescription = navigationIcon.contentDescription(),
                    modifier = Modifier
                        .padding(horizontal = CircuitUi.Spaces.byte)
                        .semantics {
                            // Only set a test tag when one is given
                            navigationIconTestTag.takeUnless { it.isNullOrEmpty() }?.let { testTag = it }
                        },
                    enabled = navigationIconEnabled,
                    colors = headerBarColors.buttonColors
                )
            } else {
                // When the icon is hidden, this mega-wide spacer takes its slot, so the caller
                // content still starts away from the leading edge.
                Spacer(modifier = Modifier.width(CircuitUi.Spaces.mega))
            }

            topRowContent(contentColor, progress, isRevealed)

            val cancelButtonContentDescription =
                stringResource(R.string.circuit_navigationHeader_cancelButton_title)
            SumUpHeaderBarTextButton(
                onClick = onCancelButtonClick,
                text = cancelButtonContentDescription,
                modifier = Modifier.padding(horizontal = CircuitUi.Spaces.mega),
                colors = headerBarColors.buttonColors
            )
        },
        bottomRowContent = { contentColor, progress, isRevealed ->
            SumUpHeaderBarBottomRowTitle(
                text = title,
                textColor = contentColor,
                textAlpha = progress,
                textAlign = TextAlign.Center,
                maxLines = 3,
                hideSemantics = isRevealed
            )
        },
        bottomRowMaxHeight = SumUpHeaderBarDefaults.bottomRowTitleMaximumHeight,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors
    )
}

/**
 * Convenience function to create single-screen header bar.
 * It provides row on top, which is always present and used to display icons and linear progress
 * indicator with horizontal alignment. This row will be hidden (converted to a bottom row)
 * when scrolled. Bottom row is used to display centered, multiline title.
 */
@Composable
fun SumUpSelfContainedHeaderBar(
    title: String,
    progress: Float,
    navigationIcon: SumUpHeaderBarIcon.Navigation,
    onNavigationIconClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    scrollBehavior: SumUpHeaderBarScrollBehavior,
    progressIndicatorColor: Color,
    progressIndicatorTrackColor: Color,
    modifier: Modifier = Modifier,
    navigationIconEnabled: Boolean = true,
    navigationIconVisible: Boolean = true,
    navigationIconTestTag: String? = null,
    windowInsets: WindowInsets = SumUpHeaderBarDefaults.windowInsets,
    headerBarColors: SumUpHeaderBarColors = SumUpHeaderBarDefaults.headerBarColors()
) {
    // The three values the layout passes are ignored here. The indicator shows this overload's own
    // progress parameter, and the colour comes from the explicit indicator colours instead of
    // contentColor. The remembered states start at zero and are only filled in once the Box below
    // has been placed.
    SumUpSelfContainedHeaderBar(
        title = title,
        topRowContent = { _, _, _ ->
            var boundsInParent by remember { mutableStateOf(Rect.Zero) }
            // Default to 0f because we don't know the actual width yet
            var headerBarWidthInPx by remember { mutableFloatStateOf(0f) }

            // Default to 0f because we don't know the actual width of the content yet
            var contentHorizontalBias by remember { mutableFloatStateOf(0f) }
            val progressIndicatorWidthInPx = with(LocalDensity.current) {
                // Converted with the current density because the bias formula mixes this width
                // with boundsInParent, which is measured in pixels.
                SumUpHeaderBarDefaults.selfContainedFlowProgressIndicatorWidth.toPx()
            }
            LaunchedEffect(boundsInParent, headerBarWidthInPx) {
                // Reruns whenever the Box bounds or the parent width change. Example: parent
                // 400px, Box from left 56 to right 256 (width 200), indicator 100px. That gives
                // (400 - 112 - 100) / (200 - 100) - 1 = 0.88. BiasAlignment then offsets the
                // indicator by 50 * 1.88 = 94px inside the Box, so it spans 150 to 250 in the
                // parent and its centre sits at 200. Before placement, with both values zero, the
                // result is (0 - 0 - 100) / (0 - 100) - 1 = 0, which centres it in the Box.
                contentHorizontalBias = calculateProgressIndicatorHorizontalBias(
                    boundsInParent = boundsInParent,
                    parentWidthInPx = headerBarWidthInPx,
                    indicatorWidthInPx = progressIndicatorWidthInPx
                )
            }
            Box(
                modifier = Modifier
                    .padding(vertical = CircuitUi.Spaces.kilo)
                    .weight(1f)
                    .wrapContentHeight()
                    .onPlaced { coordinates ->
                        boundsInParent = coordinates.boundsInParent()
                        // The parent width is taken from the parent's layout coordinates. When
                        // those are absent, the Box's right edge in the parent is used instead.
                        // Writing either state restarts the LaunchedEffect above, which updates
                        // the bias and re-aligns the indicator on a later pass.
                        headerBarWidthInPx = coordinates.parentLayoutCoordinates?.size?.width?.toFloat()
                            ?: boundsInParent.right
                    }
            ) {
                // LinearProgressIndicator takes progress as a lambda. Keying remember on the value
                // creates a new lambda only when progress actually changes, and otherwise hands
                // the same instance back on recomposition.
                val progressProvider = remember(progress) { { progress } }
                // sizeIn caps the size and fillMaxWidth then stretches up to that cap. The
                // indicator is therefore exactly the default width unless the Box is narrower, in
                // which case it shrinks to the Box width. The empty drawStopIndicator lambda draws
                // nothing at the end of the track.
                LinearProgressIndicator(
                    progress = progressProvider,
                    modifier = Modifier
                        .align(
                            BiasAlignment(
                                horizontalBias = contentHorizontalBias,
                                verticalBias = 0f
                            )
                        )
                        .sizeIn(
                            maxWidth = SumUpHeaderBarDefaults.selfContainedFlowProgressIndicatorWidth,
                            maxHeight = SumUpHeaderBarDefaults.selfContainedFlowProgressIndicatorHeight
                        )
                        .fillMaxWidth(),
                    color = progressIndicatorColor,
                    trackColor = progressIndicatorTrackColor,
                    gapSize = SumUpHeaderBarDefaults.selfContainedFlowProgressIndicatorGap,
                    drawStopIndicator = {}
                )
            }
        },
        navigationIcon = navigationIcon,
        onNavigationIconClick = onNavigationIconClick,
        onCancelButtonClick = onCancelButtonClick,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        navigationIconEnabled = navigationIconEnabled,
        navigationIconVisible = navigationIconVisible,
        navigationIconTestTag = navigationIconTestTag,
        windowInsets = windowInsets,
        headerBarColors = headerBarColors
    )
}

@Preview
@Composable
private fun SumUpSelfContainedHeaderBarCollapsedPreview() {
    OneDesignLanguageTheme {
    }
}

@Preview
@Composable
private fun SumUpSelfContainedHeaderBarExpandedPreview() {
    OneDesignLanguageTheme {
    }
}

/**
 * Calculates the horizontal bias that places the progress indicator at the horizontal center of
 * the parent layout, given the bounds of its container inside that parent.
 * The result is clamped to the range [-1f, 1f].
 *
 * @see SumUpHeaderBarTwoRowLayout
 * @see SumUpSelfContainedHeaderBar
 */
internal fun calculateProgressIndicatorHorizontalBias(
    boundsInParent: Rect,
    parentWidthInPx: Float,
    indicatorWidthInPx: Float
): Float = (
    ((parentWidthInPx - 2 * boundsInParent.left - indicatorWidthInPx) /
        (boundsInParent.width - indicatorWidthInPx)) - 1
    ).coerceIn(-1f, 1f)
