/*
 * Holds the theme attribute references for a story's headline and description text colors, along
 * with the button style for its action. The two presets pair each text color with one button type,
 * so callers pick a whole theme rather than mixing fields.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

/**
 * Both color fields hold attribute IDs, not colors. They must be resolved against the current
 * theme before use.
 */
data class SumUpStoryDescriptionTheme(
    @AttrRes val headlineTextColorResId: Int,
    @AttrRes val descriptionTextColorResId: Int,
    val actionButtonType: SumUpButtonType,
) {
    companion object {
        /**
         * Light uses the OnStrong foreground token with a secondary button. Dark uses the Normal
         * token with a primary button.
         */
        val Light =
            SumUpStoryDescriptionTheme(
                headlineTextColorResId = R.attr.circuitUi_tokens_foreground_OnStrong,
                descriptionTextColorResId = R.attr.circuitUi_tokens_foreground_OnStrong,
                actionButtonType = SumUpButtonType.SECONDARY,
            )
        val Dark =
            SumUpStoryDescriptionTheme(
                headlineTextColorResId = R.attr.circuitUi_tokens_foreground_Normal,
                descriptionTextColorResId = R.attr.circuitUi_tokens_foreground_Normal,
                actionButtonType = SumUpButtonType.PRIMARY,
            )
    }
}
