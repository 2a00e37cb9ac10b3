/*
 * Holds the theme attribute references for a timeline indicator's foreground and background
 * colors. Unlike the other story themes, it draws on background tokens rather than foreground
 * ones.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

data class SumUpTimelineIndicatorTheme(
    @AttrRes val foregroundColorResId: Int,
    @AttrRes val backgroundColorResId: Int,
) {
    companion object {
        /**
         * The background takes the Disabled variant of the foreground's token. Light uses Normal
         * and Dark uses Strong.
         */
        val Light =
            SumUpTimelineIndicatorTheme(
                foregroundColorResId = R.attr.circuitUi_tokens_background_Normal,
                backgroundColorResId = R.attr.circuitUi_tokens_background_Normal_Disabled,
            )

        val Dark =
            SumUpTimelineIndicatorTheme(
                foregroundColorResId = R.attr.circuitUi_tokens_background_Strong,
                backgroundColorResId = R.attr.circuitUi_tokens_background_Strong_Disabled,
            )
    }
}
