/*
 * Holds one fixed composable lambda that renders SumUpStoryDescription at full width with the dark
 * theme and sample headline, body and call-to-action text.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionUiModel
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * Padding comes after fillMaxWidth, so the giga inset sits inside the full width rather than
 * adding to it. The body is joined with + into a single sentence.
 */
@Suppress("ClassName")
internal object ComposableSingletonsSumUpStoryDescriptionKt {
    // Cache of the content lambdas so they are only created once.

    internal val lambda1: @Composable () -> Unit = {
        val data = SumUpStoryDescriptionUiModel(
            headline = "Receive payouts in just 3 hours",
            body = "Activate your free Business Account now to start receiving sales payouts in " +
                    "under 3 hours, 365 days a year.",
            cta = "Activate",
        )
        SumUpStoryDescription(
            data = data,
            theme = SumUpStoryDescriptionTheme.dark,
            modifier = Modifier
                .fillMaxWidth()
                .padding(CircuitUi.Spaces.giga),
        )
    }
}
