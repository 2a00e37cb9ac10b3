/*
 * Holds ready-made composable lambdas as vals inside nested objects, each named `lambda-1`, so
 * each is created once and reused. One renders a sample action list, and the other draws a
 * trailing chevron icon.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuDefaults

internal object ComposableSingletons {
    internal object SumUpHeaderBarActionListKt {
        /**
         * Lays out a full-width row on the normal background colour, pushing the actions to the
         * end edge and centring them vertically.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(CircuitUi.Colors.Backgrounds.normal, RectangleShape),
            ) {
                // Declares two actions with no-op click handlers: Add, with true as its third
                // argument, then Filter, with false.
                SumUpHeaderBarActionList { action(
                    { },
                    SumUpHeaderBarIcon.Action.Add(),
                    true,
                )
                    action(
                        { },
                        SumUpHeaderBarIcon.Action.Filter(),
                        false,
                    ) }
            }
        }
    }

    internal object SumUpHeaderBarActionListScopeImplKt {
        /**
         * Sizes the chevron to the header bar menu icon size and gives it a null content
         * description, so accessibility services skip it as decorative.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.sumup_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier.size(SumUpHeaderBarMenuDefaults.iconSize),
            )
        }
    }
}
