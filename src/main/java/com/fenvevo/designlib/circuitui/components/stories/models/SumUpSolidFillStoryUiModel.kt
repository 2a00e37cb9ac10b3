package com.fenvevo.designlib.circuitui.components.stories.models

/**
 * Represents an image with solid fill background story.
 *
 * @param imageSource the story's image source (local or remote).
 * @param backgroundColor the story's image background color.
 * @param durationInMillis the story's duration in milliseconds.
 * @param descriptionUiModel the UI model that defines the story's description.
 * @param topBarTheme defines the [SumUpStoryTopBarTheme] of the story's top bar content
 * @param descriptionTheme defines the [SumUpStoryDescriptionTheme] of the story's description content
 */
public data class SumUpSolidFillStoryUiModel(
    public val imageSource: SumUpImageSource,
    public val backgroundColor: Int,
    public val durationInMillis: Long,
    public val descriptionUiModel: SumUpStoryDescriptionUiModel,
    public val topBarTheme: SumUpStoryTopBarTheme = SumUpStoryTopBarTheme.Light,
    public val descriptionTheme: SumUpStoryDescriptionTheme = SumUpStoryDescriptionTheme.Light
)
