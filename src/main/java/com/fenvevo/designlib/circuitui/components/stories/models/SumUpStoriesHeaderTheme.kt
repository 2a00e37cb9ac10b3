/*
 * Pairs two theme attribute references, one coloring the stories header title and one its control
 * buttons, and offers two ready-made presets.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.annotation.AttrRes
import androidx.compose.runtime.Immutable
import com.fenvevo.designlib.circuitui.R

@Immutable
data class SumUpStoriesHeaderTheme(
    @AttrRes val titleColorResId: Int,
    @AttrRes val controlButtonsColorResId: Int,
) {
    companion object {
        /**
         * Title and buttons both resolve from the same on-strong foreground token.
         */
        val Light = SumUpStoriesHeaderTheme(
            titleColorResId = R.attr.circuitUi_tokens_foreground_OnStrong,
            controlButtonsColorResId = R.attr.circuitUi_tokens_foreground_OnStrong,
        )

        /**
         * Title and controls differ here: normal foreground for the title, accent for the buttons.
         */
        val Dark = SumUpStoriesHeaderTheme(
            titleColorResId = R.attr.circuitUi_tokens_foreground_Normal,
            controlButtonsColorResId = R.attr.circuitUi_tokens_foreground_Accent,
        )
    }
}
