/*
 * A closed set of stories layouts; each variant bundles its own story list, an optional header and
 * accessibility labels, so an exhaustive `when` handles both.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.compose.runtime.Immutable

sealed interface SumUpStoriesTemplate {

    @Immutable
    data class Media(
        val stories: List<SumUpMediaStoryUiModel>,
        val headerUiModel: SumUpStoriesHeaderUiModel?,
        val errorUiModel: SumUpStoriesErrorUiModel,
        val accessibilityLabels: SumUpStoriesAccessibilityLabels,
    ) : SumUpStoriesTemplate

    /**
     * Unlike Media, this carries no error model.
     */
    @Immutable
    data class SolidFill(
        val stories: List<SumUpSolidFillStoryUiModel>,
        val headerUiModel: SumUpStoriesHeaderUiModel?,
        val accessibilityLabels: SumUpStoriesAccessibilityLabels,
    ) : SumUpStoriesTemplate

}
