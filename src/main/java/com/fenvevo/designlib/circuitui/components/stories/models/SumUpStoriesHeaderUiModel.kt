/*
 * Describes the stories header content: an icon drawable resource and a title string.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class SumUpStoriesHeaderUiModel(
    @DrawableRes val iconResId: Int,
    val title: String,
)
