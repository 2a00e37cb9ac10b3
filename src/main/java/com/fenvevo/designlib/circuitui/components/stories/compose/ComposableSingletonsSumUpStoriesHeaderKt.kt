/*
 * Holds two fixed composable lambdas that render SumUpStoriesHeader at full width with the light
 * theme, isTransparent set to true and empty accessibility labels. They differ only in the data
 * passed: one gives an icon and title, the other gives null.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderUiModel

/**
 * lambda1 passes a populated SumUpStoriesHeaderUiModel with an account drawable and a title
 * string.
 */
@Suppress("ClassName")
internal object ComposableSingletonsSumUpStoriesHeaderKt {
    // Cache of the content lambdas so they are only created once.

    internal val lambda1: @Composable () -> Unit = {
        val data = SumUpStoriesHeaderUiModel(
            iconResId = R.drawable.sumup_ic_account_24,
            title = "Business Account",
        )
        SumUpStoriesHeader(
            data = data,
            theme = SumUpStoriesHeaderTheme.light,
            isTransparent = true,
            accessibilityLabels = SumUpStoriesAccessibilityLabels.EMPTY,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * Identical to lambda1 except data is null, so this shows the header when it has no model to
     * display.
     */
    internal val lambda2: @Composable () -> Unit = {
        SumUpStoriesHeader(
            data = null,
            theme = SumUpStoriesHeaderTheme.light,
            isTransparent = true,
            accessibilityLabels = SumUpStoriesAccessibilityLabels.EMPTY,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
