package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * Shows a plain theme-sized icon as the leading slot; contentDescription is null because the
 * primary text already names the row.
 */
@Suppress("FunctionName")
@Composable
internal fun SumUpOneLineNavigationListItemLambda1() = SumUpOneLineNavigationListItemPreview(
    primaryText = "Settings",
    secondaryText = "Wallet balance, Revenue sources",
    leadingIcon = {
        Icon(
            painter = painterResource(R.drawable.sumup_ic_cog_wheel_24),
            contentDescription = null,
            modifier = Modifier.size(CircuitUi.Spaces.giga),
        )
    },
)

/**
 * Shows a boxed leading icon: with 3dp padding inside a 24dp box, 24 - 2 × 3 = 18dp remains for
 * the glyph.
 */
@Suppress("FunctionName")
@Composable
internal fun SumUpOneLineNavigationListItemLambda2() = SumUpOneLineNavigationListItemPreview(
    primaryText = "Pay by Link",
    secondaryText = "Create and share payment links",
    leadingIcon = {
        SumUpBox(
            size = SumUpBoxSize.Small,
            variation = SumUpBoxVariation.Standard,
            shape = SumUpBoxShape.Square,
            padding = PaddingValues(3.dp),
            modifier = Modifier.size(24.dp),
        ) {
            // No size modifier here, so the icon is bounded by the space the box leaves it.
            Icon(
                painter = painterResource(R.drawable.sumup_ic_link_24),
                contentDescription = null,
            )
        }
    },
)

/**
 * Shared wrapper for both previews; onClick is a no-op, so tapping the row does nothing.
 */
@Composable
private fun SumUpOneLineNavigationListItemPreview(
    primaryText: String,
    secondaryText: String,
    leadingIcon: @Composable () -> Unit,
) {
    SumUpShowCaseLayout {
        SumUpOneLineNavigationListItem(
            primaryText = primaryText,
            onClick = { },
            secondaryText = secondaryText,
            leadingIcon = leadingIcon,
        )
    }
}
