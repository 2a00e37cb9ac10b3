package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.media3.common.MediaItem

/**
 * Represents a media story.
 *
 * @param mediaItem the story's [MediaItem]
 * @param descriptionUiModel the UI model that defines the story's description
 * @param topBarTheme defines the [SumUpStoryTopBarTheme] of the story's top bar content
 * @param descriptionTheme defines the [SumUpStoryDescriptionTheme] of the story's description content
 */
public data class SumUpMediaStoryUiModel(
    public val mediaItem: MediaItem,
    public val descriptionUiModel: SumUpStoryDescriptionUiModel,
    public val topBarTheme: SumUpStoryTopBarTheme = SumUpStoryTopBarTheme.Light,
    public val descriptionTheme: SumUpStoryDescriptionTheme = SumUpStoryDescriptionTheme.Light
)
