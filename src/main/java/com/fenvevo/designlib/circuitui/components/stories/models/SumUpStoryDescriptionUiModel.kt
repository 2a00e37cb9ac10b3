/*
 * Holds the text for a story's description block. The description and button text may be null.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

data class SumUpStoryDescriptionUiModel(
    val headlineText: String,
    val descriptionText: String?,
    val buttonText: String?,
)
