/*
 * Holds two composable lambdas as mutable fields of a nested object. One of them does nothing. The
 * other renders a fixed sample of the solid-fill stories component: one story with a local
 * illustration, a themed background colour, and dark top bar and description themes, plus a header
 * with an icon and a title. Because the fields are internal vars, any code in the module can swap
 * either lambda at runtime, and later readers get the new content.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.solid

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpImageSource
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpSolidFillStoryUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesAccessibilityLabels
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesHeaderUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionUiModel
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryTopBarTheme
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {

    internal object SumUpSolidFillStoriesKt {
        /**
         * JvmField exposes each lambda as a plain field with no getter or setter, so it is read
         * and written directly.
         */
        @JvmField
        internal var lambda_1: @Composable () -> Unit = {}

        /**
         * The background colour is resolved from a theme attribute each time this lambda composes,
         * so it follows the active theme. toArgb turns it into the Int the story model takes. The
         * two trailing false values are passed by position, so check the parameter order of
         * SumUpSolidFillStories before changing them.
         */
        @JvmField
        internal var lambda_2: @Composable () -> Unit = {
            SumUpSolidFillStories(
                template = SumUpStoriesTemplate.SolidFill(
                    storiesList = listOf(
                        SumUpSolidFillStoryUiModel(
                            image = SumUpImageSource.Local(
                                resId = R.drawable.sumup_ill_interest_on_balance_central,
                                contentDescription = null,
                            ),
                            backgroundColor = colorFromAttr(R.attr.circuitUi_tokens_background_Normal).toArgb(),
                            viewTime = 4_000L,
                            description = SumUpStoryDescriptionUiModel(
                                title = "Receive payouts in just 3 hours",
                                description = "Activate your free Business Account now to start receiving sales payouts in under 3 hours, 365 days a year.",
                                footnote = "Activate",
                            ),
                            topBarTheme = SumUpStoryTopBarTheme.Dark,
                            descriptionTheme = SumUpStoryDescriptionTheme.Dark,
                        ),
                    ),
                    header = SumUpStoriesHeaderUiModel(
                        icon = R.drawable.sumup_ic_account_24,
                        title = "Business account",
                    ),
                    accessibilityLabels = SumUpStoriesAccessibilityLabels.EMPTY,
                ),
                false,
                false,
            )
        }
    }
}
