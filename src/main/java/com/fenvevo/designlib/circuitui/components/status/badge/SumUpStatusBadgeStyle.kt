/*
 * Maps each badge variant to theme attribute ids for its text, fill and outline colour. It keeps
 * two fill choices so the fill can follow whether the brand-refresh theme is active. The values
 * are attribute references, not colours: a renderer resolves them against the current theme, and a
 * null means that part is not drawn. Callers read contentColor and borderColor directly but go
 * through getBackgroundColorAttr for the fill.
 */
package com.fenvevo.designlib.circuitui.components.status.badge

import android.content.Context
import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

enum class SumUpStatusBadgeStyle(
    @AttrRes
    @get:AttrRes
    internal val contentColor: Int,

    @AttrRes
    internal val backgroundColor: Int?,

    @AttrRes
    internal val borderColor: Int?,

    @AttrRes
    internal val brandRefreshBackgroundColor: Int?
) {
    Confirm(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Success_Strong,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Success_Strong
    ),
    Neutral(
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundColor = R.attr.circuitUi_tokens_background_Highlight,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Highlight
    ),
    Notify(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Warning_Strong,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Warning_Strong
    ),
    Alert(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Danger_Strong,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Danger_Strong
    ),
    Promo(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Promo_Strong,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Promo_Strong
    ),
    /**
     * Special is the one entry whose brand-refresh fill differs from its regular fill, so its look
     * changes with the theme switch.
     */
    Special(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Strong,
        borderColor = null,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_foreground_Normal
    ),
    /**
     * Both fill ids are null here, so this badge is drawn as text inside a border only, whatever
     * the theme.
     */
    SpecialOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundColor = null,
        borderColor = R.attr.circuitUi_tokens_border_Strong,
        brandRefreshBackgroundColor = null
    ),
    /**
     * This and the Outline entries below keep the fill of their plain counterpart and add a border
     * from background_Normal; the border is not swapped for brand refresh.
     */
    ConfirmOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Success_Strong,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Success_Strong
    ),
    NeutralOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundColor = R.attr.circuitUi_tokens_background_Highlight,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Highlight
    ),
    NotifyOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Warning_Strong,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Warning_Strong
    ),
    AlertOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Danger_Strong,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Danger_Strong
    ),
    PromoOutline(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Promo_Strong,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Promo_Strong
    ),
    SpecialOutlineBlack(
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundColor = R.attr.circuitUi_tokens_background_Strong,
        borderColor = R.attr.circuitUi_tokens_background_Normal,
        brandRefreshBackgroundColor = R.attr.circuitUi_tokens_background_Strong
    );

    /**
     * Picks the fill by theme. With brand refresh applied, Special resolves to its refresh id, and
     * SpecialOutline gives null in both branches, so callers must handle a null result by skipping
     * the fill.
     */
    internal fun getBackgroundColorAttr(context: Context): Int? = if (context.isBrandRefreshThemeApplied()) {
        brandRefreshBackgroundColor
    } else {
        backgroundColor
    }
}
