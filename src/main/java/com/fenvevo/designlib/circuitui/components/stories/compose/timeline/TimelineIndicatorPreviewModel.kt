/*
 * Holds the four inputs of one timeline indicator preview, unchanged.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.timeline

internal data class TimelineIndicatorPreviewModel(
    val numberOfStories: Int,
    val playingStoryIndex: Int,
    val playingStoryTimestamp: Long,
    val playingStoryDuration: Long,
)
