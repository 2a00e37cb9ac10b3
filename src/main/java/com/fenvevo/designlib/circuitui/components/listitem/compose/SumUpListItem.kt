package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpContentScopeInstance
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScopeInstance
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpTrailingScopeInstance
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * SumUp List Item component coming from the Design System
 *
 * @param onClick Callback invoked when the item is clicked
 * @param showTopDivider Indicates if the item should emit a divider at the top
 * @param showBottomDivider Indicates if the item should emit a divider at the bottom
 * @param showIndentedDivider Indicates if a divider indented from the left edge should be emitted
 * below the content; ignored when the bottom divider is shown
 * @param leadingContent Content displayed before the label, usually a button or an icon
 * @param trailingContent Content displayed after the label, usually a button or an icon
 * @param content Content displayed between the leading content and the trailing content usually
 * a title, a text, a subText...
 */
@Composable
fun SumUpListItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false,
    showIndentedDivider: Boolean = false,
    leadingContent: @Composable SumUpLeadingScope.() -> Unit = {},
    trailingContent: @Composable SumUpTrailingScope.() -> Unit = {},
    content: @Composable SumUpContentScope.() -> Unit
) {
    // Children merge into one accessibility node so the item is read as a single element. Click
    // handling, ripple and focus are added only when onClick is non-null.
    val modifierWithCicksIfEnabled = modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {}
        .then(
            if (onClick != null) {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick
                )
            } else {
                Modifier
            }
        )
    Column(
        modifier = modifierWithCicksIfEnabled,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top and bottom dividers span the whole item width, including the start inset.
        if (showTopDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = CircuitUi.Colors.Borders.divider,
                thickness = .5.dp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Start inset before the leading content. The indented divider begins after it too.
            Spacer(modifier = Modifier.width(CircuitUi.Spaces.mega))
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                leadingContent(SumUpLeadingScopeInstance)
            }
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weight makes this row take the column height left over after the indented
                // divider.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        content(SumUpContentScopeInstance)
                    }
                    // This box takes the widest natural width of the trailing content, capped at
                    // 210dp. The content box to its left gets whatever width remains.
                    Box(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .widthIn(0.dp, 210.dp)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        trailingContent(SumUpTrailingScopeInstance)
                    }
                }
                // The divider is drawn inside the column that starts after the spacer and the
                // leading content, so it is indented by both. It is skipped when the full-width
                // bottom divider is shown, so only one line separates items.
                if (showIndentedDivider && !showBottomDivider) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = CircuitUi.Colors.Borders.divider,
                        thickness = .5.dp
                    )
                }
            }
        }
        if (showBottomDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = CircuitUi.Colors.Borders.divider,
                thickness = .5.dp
            )
        }
    }
}
