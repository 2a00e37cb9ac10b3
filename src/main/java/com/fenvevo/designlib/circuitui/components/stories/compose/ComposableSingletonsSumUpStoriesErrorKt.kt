/*
 * Holds one fixed composable lambda that renders SumUpStoriesErrorState at full size with a sample
 * failure message and a reload action label.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesErrorUiModel

/**
 * The model is built inside the lambda body without remember, so each composition of it creates a
 * new SumUpStoriesErrorUiModel.
 */
@Suppress("ClassName")
internal object ComposableSingletonsSumUpStoriesErrorKt {
    // Cache of the content lambdas so they are only created once.

    internal val lambda1: @Composable () -> Unit = {
        val data = SumUpStoriesErrorUiModel(
            message = "The story failed to load.",
            actionText = "Reload",
        )
        SumUpStoriesErrorState(
            data = data,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
