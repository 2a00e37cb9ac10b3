/*
 * Builds a standalone sample screen that pairs a dialog-style header bar with a scrolling list. A
 * header bar state is obtained first and turned into an exit-until-collapsed scroll behavior. That
 * single behavior object goes to the bar and, through its nestedScrollConnection, to the Scaffold,
 * so the list's scroll deltas reach the same behavior the bar reads. The Scaffold's padding flows
 * into the list as contentPadding, and the list repeats the fifty placeholder rows with no-op
 * callbacks.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import com.fenvevo.designlib.circuitui.R

/**
 * Every click handler here is an empty lambda and isAcceptEnabled is passed as a constant true, so
 * the screen demonstrates layout and scrolling but produces no selection result.
 */
internal val SumUpHeaderBarSample7: @Composable () -> Unit = {
    val headerBarState = rememberSumUpHeaderBarState()
    val scrollBehavior = SumUpHeaderBarDefaults.exitUntilCollapsedScrollBehavior(headerBarState)

    Scaffold(
        topBar = {
            SumUpDialogHeaderBar(
                titleText = "Select items",
                navigationIcon = SumUpHeaderBarIcon.Navigation.Close(),
                onNavigationClick = {},
                onAcceptClick = {},
                scrollBehavior = scrollBehavior,
                isAcceptEnabled = true,
            )
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        content = { paddingValues ->
            LazyColumn(
                contentPadding = paddingValues,
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // Passing paddingValues as contentPadding, instead of the padding modifier used in
                // Sample6, keeps the list full-size. Rows can then scroll into the area under the
                // top bar, while the first and last rows still start clear of it. Row indexes run
                // from 0 to 49.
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
