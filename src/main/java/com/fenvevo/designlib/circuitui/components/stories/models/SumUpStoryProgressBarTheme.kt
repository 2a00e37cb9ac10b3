/*
 * Holds the theme attribute references for a story progress bar's indicator and track colors. Both
 * are attribute IDs that must be resolved against a theme.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

data class SumUpStoryProgressBarTheme(
    @AttrRes val indicatorColorResId: Int,
    @AttrRes val trackColorResId: Int,
) {
    companion object {
        /**
         * The track takes the Disabled variant of the indicator's foreground token. The same holds
         * in the Dark preset.
         */
        val Light =
            SumUpStoryProgressBarTheme(
                indicatorColorResId = R.attr.circuitUi_tokens_foreground_OnStrong,
                trackColorResId = R.attr.circuitUi_tokens_foreground_OnStrong_Disabled,
            )

        val Dark =
            SumUpStoryProgressBarTheme(
                indicatorColorResId = R.attr.circuitUi_tokens_foreground_Normal,
                trackColorResId = R.attr.circuitUi_tokens_foreground_Normal_Disabled,
            )
    }
}
