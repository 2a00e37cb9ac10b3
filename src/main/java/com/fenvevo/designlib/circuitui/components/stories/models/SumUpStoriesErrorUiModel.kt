/*
 * Carries the message shown when stories fail, plus the reload button's label.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.compose.runtime.Immutable

@Immutable
data class SumUpStoriesErrorUiModel(
    val message: String,
    val reloadButtonText: String,
)
