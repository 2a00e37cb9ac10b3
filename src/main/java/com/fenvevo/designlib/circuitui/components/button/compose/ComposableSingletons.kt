/*
 * Holds two composable lambdas, each rendering a Medium, Primary SumUpButton with a no-op click
 * handler and byte-sized outer padding: the first with a text label, the second icon-only with a
 * placeholder vector. As object fields they are created once, so every caller gets the same lambda
 * instances.
 */
package com.fenvevo.designlib.circuitui.components.button.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

internal object ComposableSingletons {
    @Suppress("ktlint:standard:function-naming")
    internal val lambda1 =
        @Composable {
            SumUpButton(
                onClick = { },
                text = "Button",
                size = SumUpButtonSize.Medium,
                prominence = SumUpButtonProminence.Primary,
                modifier = Modifier.padding(CircuitUi.Spaces.byte),
            )
        }

    @Suppress("ktlint:standard:function-naming")
    internal val lambda2 =
        @Composable {
            // vectorResource is itself composable, so the icon has to be loaded inside the lambda
            // and not when the field is initialised.
            val icon = vectorResource(id = R.drawable.sumup_ic_placeholder_icon_24)
            SumUpButton(
                onClick = { },
                icon = icon,
                size = SumUpButtonSize.Medium,
                prominence = SumUpButtonProminence.Primary,
                modifier =
                    Modifier
                        .semantics {
                            // The button shows no text, so this semantics block supplies its
                            // accessibility label.
                            contentDescription = "Action description"
                        }
                        .padding(CircuitUi.Spaces.byte),
            )
        }
}
