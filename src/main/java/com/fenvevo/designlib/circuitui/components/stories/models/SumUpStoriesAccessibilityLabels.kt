/*
 * Holds the screen-reader text for a stories viewer's timeline and its play, pause, next, previous
 * and close controls. The timeline text is computed on demand from a position index and the total
 * size.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.compose.runtime.Immutable

@Immutable
data class SumUpStoriesAccessibilityLabels(
    val storiesTimelineContentDescriptionProvider: (index: Int, size: Int) -> String,
    val playButtonContentDescription: String,
    val pauseButtonContentDescription: String,
    val nextButtonContentDescription: String,
    val previousButtonContentDescription: String,
    val closeButtonContentDescription: String,
) {
    companion object {
        /**
         * A module-internal default that gives every label, and every timeline lookup, the same
         * blank value, so callers outside this module must supply their own labels.
         */
        internal val EMPTY = SumUpStoriesAccessibilityLabels(
            storiesTimelineContentDescriptionProvider = { _, _ -> "" },
            playButtonContentDescription = "",
            pauseButtonContentDescription = "",
            nextButtonContentDescription = "",
            previousButtonContentDescription = "",
            closeButtonContentDescription = ""
        )
    }
}
