/*
 * Maps each status dot style to theme color attributes: one fill attribute for the default theme,
 * one for the brand refresh theme, and a border attribute that only the outline styles set.
 * Callers get the fill through getBackgroundColorAttr, which needs a Context to tell which theme
 * is active. They read borderColor directly, and null there means no ring is drawn. All values are
 * attribute ids, not colors, so they must be resolved against the current theme before use.
 */
package com.fenvevo.designlib.circuitui.components.status.dot

import android.content.Context
import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * borderColor defaults to null, which is what marks the six filled styles; the outline entries
 * pass it positionally as their second argument.
 */
public enum class SumUpStatusDotStyle(
    @AttrRes
    internal val color: Int,
    @AttrRes
    internal val borderColor: Int? = null,
    @AttrRes
    internal val brandRefreshColor: Int,
) {
    // Filled styles
    Confirm(
        R.attr.circuitUi_tokens_foreground_Success,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Success_Strong,
    ),
    /**
     * Neutral is the default style of SumUpStatusDot when no style is given.
     */
    Neutral(
        R.attr.circuitUi_tokens_foreground_Subtle,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Highlight,
    ),
    Notify(
        R.attr.circuitUi_tokens_foreground_Warning,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Warning_Strong,
    ),
    Alert(
        R.attr.circuitUi_tokens_foreground_Danger,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Danger_Strong,
    ),
    Promo(
        R.attr.circuitUi_tokens_foreground_Promo,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Promo_Strong,
    ),
    Special(
        R.attr.circuitUi_tokens_foreground_Accent,
        brandRefreshColor = R.attr.circuitUi_tokens_background_Strong,
    ),

    // Outline styles
    ConfirmOutline(
        R.attr.circuitUi_tokens_foreground_Success,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Success_Strong,
    ),
    /**
     * Each outline entry reuses the fill attributes of its filled counterpart and adds
     * background_Normal as the border, so the two differ only by the ring.
     */
    NeutralOutline(
        R.attr.circuitUi_tokens_foreground_Subtle,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Highlight,
    ),
    NotifyOutline(
        R.attr.circuitUi_tokens_foreground_Warning,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Warning_Strong,
    ),
    AlertOutline(
        R.attr.circuitUi_tokens_foreground_Danger,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Danger_Strong,
    ),
    PromoOutline(
        R.attr.circuitUi_tokens_foreground_Promo,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Promo_Strong,
    ),
    SpecialOutline(
        R.attr.circuitUi_tokens_foreground_Accent,
        R.attr.circuitUi_tokens_background_Normal,
        R.attr.circuitUi_tokens_background_Strong,
    );

    @AttrRes
    internal fun getBackgroundColorAttr(
        context: Context,
    ): Int {
        // With the brand refresh theme applied, Alert yields background_Danger_Strong; otherwise
        // it yields foreground_Danger. The border attribute is not affected by this check.
        return if (context.isBrandRefreshThemeApplied()) {
            brandRefreshColor
        } else {
            color
        }
    }
}
