/*
 * Renders a sample screen body for a header bar: a full-size lazy list of fifty identical
 * single-line rows. Each row has a headline, a circular placeholder image, a secondary text and an
 * accent save button whose click does nothing. The caller supplies PaddingValues, and the list
 * takes them as an outer padding.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvevo.designlib.circuitui.R

/**
 * Applying paddingValues with Modifier.padding shrinks the list's viewport itself. Rows are
 * therefore clipped at the padded edge rather than scrolling through it, as contentPadding would
 * allow.
 */
internal val SumUpHeaderBarSample6: @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        // The lambda's it is the row index, 0 through 49, and the headline shows it as List item 0
        // to List item 49.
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
                        modifier = Modifier.background(SumUpTheme.colors.cardBackgroundSecondary, CircleShape),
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
}
