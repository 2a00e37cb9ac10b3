/*
 * Holds fixed composable lambdas that show SumUpStoriesContainer centred in a full-size box filled
 * with the highlight background colour. The container gets a background slot that fills its area
 * with a Surface in the normal background colour, and an empty foreground slot. lambda4 is the
 * entry point: it passes lambda2 and lambda3, and lambda2 uses lambda1 as its Surface content.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

@Suppress("ClassName")
internal object ComposableSingletonsSumUpStoriesContainerKt {
    // Cache of the content lambdas so they are only created once.

    internal val lambda1: @Composable () -> Unit = {
    }

    /**
     * The Surface's content is lambda1, which draws nothing, so this slot shows only a solid
     * normal-colour fill over the space the container gives it.
     */
    internal val lambda2: @Composable BoxScope.() -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = CircuitUi.Colors.Backgrounds.normal,
            content = lambda1,
        )
    }

    /**
     * The foreground slot is left empty.
     */
    internal val lambda3: @Composable BoxScope.() -> Unit = {
    }

    internal val lambda4: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = CircuitUi.Colors.Backgrounds.highlight, shape = RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // The align from BoxScope centres the container; the box's TopStart alignment only
            // applies to children that set no alignment of their own.
            SumUpStoriesContainer(
                modifier = Modifier.align(alignment = Alignment.Center),
                backgroundContent = lambda2,
                foregroundContent = lambda3
            )
        }
    }
}
