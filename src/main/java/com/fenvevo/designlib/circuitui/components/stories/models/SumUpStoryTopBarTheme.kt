/*
 * Groups the timeline indicator and header themes that a story's top bar uses, so that one value
 * carries both.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

data class SumUpStoryTopBarTheme(
    val timelineIndicatorTheme: SumUpTimelineIndicatorTheme,
    val headerTheme: SumUpStoriesHeaderTheme,
) {
    companion object {
        /**
         * Each preset combines the same-named presets of its two parts. This keeps Light and Dark
         * from being mixed.
         */
        val Light =
            SumUpStoryTopBarTheme(
                timelineIndicatorTheme = SumUpTimelineIndicatorTheme.Light,
                headerTheme = SumUpStoriesHeaderTheme.Light,
            )

        val Dark =
            SumUpStoryTopBarTheme(
                timelineIndicatorTheme = SumUpTimelineIndicatorTheme.Dark,
                headerTheme = SumUpStoriesHeaderTheme.Dark,
            )
    }
}
