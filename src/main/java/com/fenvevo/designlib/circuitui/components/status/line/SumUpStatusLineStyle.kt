/*
 * Each entry holds two theme attribute IDs. getIconBackgroundColorAttr picks between them by
 * whether the brand-refresh theme is applied, and every entry gets the same onStrong tint
 * attribute.
 */
package com.fenvevo.designlib.circuitui.components.status.line

import android.content.Context
import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * The status line's icon colours, like SumUpStatusDotStyle: the icon sits on a circle of the
 * style's colour (its brand-refresh colour in that theme) and is tinted onStrong.
 */
public enum class SumUpStatusLineStyle(
    @AttrRes internal val iconBackgroundColor: Int,
    @AttrRes internal val brandRefreshIconBackgroundColor: Int,
) {
    /**
     * In brand refresh, Neutral uses the highlight background rather than a strong one.
     */
    Neutral(R.attr.circuitUi_tokens_foreground_Subtle, R.attr.circuitUi_tokens_background_Highlight),
    Confirm(R.attr.circuitUi_tokens_foreground_Success, R.attr.circuitUi_tokens_background_Success_Strong),
    Notify(R.attr.circuitUi_tokens_foreground_Warning, R.attr.circuitUi_tokens_background_Warning_Strong),
    Alert(R.attr.circuitUi_tokens_foreground_Danger, R.attr.circuitUi_tokens_background_Danger_Strong),
    Promo(R.attr.circuitUi_tokens_foreground_Promo, R.attr.circuitUi_tokens_background_Promo_Strong),
    /**
     * Special's brand-refresh colour is the plain strong background.
     */
    Special(R.attr.circuitUi_tokens_foreground_Accent, R.attr.circuitUi_tokens_background_Strong);

    /**
     * Returns an attribute ID, to be resolved against the theme, not a colour.
     */
    @AttrRes
    internal fun getIconBackgroundColorAttr(context: Context): Int =
        if (context.isBrandRefreshThemeApplied()) brandRefreshIconBackgroundColor else iconBackgroundColor

    @AttrRes
    internal fun getIconTintColorAttr(context: Context): Int = R.attr.circuitUi_tokens_foreground_OnStrong
}
