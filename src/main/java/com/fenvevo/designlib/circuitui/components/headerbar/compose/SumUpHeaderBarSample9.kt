/*
 * Builds a standalone sample screen with a self-contained header bar that carries a flow progress
 * value above a scrolling list. As in the dialog sample, one scroll behavior built from a header
 * bar state is shared by the bar and by the Scaffold's nestedScroll modifier, so the list's
 * scrolls drive what the bar reads. The progress passed to the bar comes from an animated float,
 * and the Scaffold's padding reaches the list as contentPadding.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.fenvevo.designlib.circuitui.R

/**
 * animateFloatAsState starts at its target on first composition. With the constant 0.5f target,
 * transition reads 0.5f and would only animate if targetValue changed to something else. The label
 * names the animation for tooling.
 */
internal val SumUpHeaderBarSample9: @Composable () -> Unit = {
    val headerBarState = rememberSumUpHeaderBarState()
    val scrollBehavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(headerBarState)
    val transition by animateFloatAsState(
        targetValue = 0.5f,
        label = "selfContainedFlowProgressAnimation",
    )
    Scaffold(
        topBar = {
            SumUpSelfContainedHeaderBar(
                title = "Select recipient",
                flowProgress = transition,
                icon = SumUpHeaderBarIcon.Navigation.Back(),
                onNavigationClick = {},
                onAcceptClick = {},
                scrollBehavior = scrollBehavior,
            )
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        content = { paddingValues ->
            LazyColumn(
                contentPadding = paddingValues,
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // contentPadding keeps the list full-size so rows scroll beneath the top bar. The
                // list holds fifty rows, indexed 0 to 49, and their save buttons, like the bar's
                // navigation and accept callbacks, are empty lambdas.
                items(50) {
                    SumUpSinglelineListItem(
                        headlineContent = {
                            SumUpText(
                                text = "List item $it",
                                type = SumUpText.Type.HEADLINE2,
                                color = SumUpTheme.colors.textPrimary,
                            )
                        },
                        leadingContent = {
                            SumUpImage(
                                imageRes = com.fenvevo.designlib.R.drawable.ic_placeholder_empty,
                                sizeType = SumUpImage.SizeType.LARGE,
                                oneTimeAnimation = false,
                                principalColor = SumUpTheme.colors.iconPrimary,
                                modifier = Modifier
                                    .background(SumUpTheme.colors.cardBackgroundSecondary, CircleShape),
                            )
                        },
                        supportingContent = {
                            SumUpText(
                                text = stringResource(R.string.ds_free),
                                type = SumUpText.Type.BODY1,
                                color = SumUpTheme.colors.textSecondary,
                            )
                        },
                        trailingContent = {
                            SumUpButtonSave(
                                onClick = {},
                                type = SumUpButton.Type.ACCENT,
                            )
                        },
                        modifier = Modifier,
                    )
                }
            }
        },
    )
}
