/*
 * Maps each status style to the integer that the layouts' enum attribute uses and to four theme
 * colour attributes; a View resolves these against its theme to paint the pill. Confirm, Notify,
 * Alert and Promo move from a tinted background with coloured text to a strong background with
 * on-strong text in their brand-refresh pair. Neutral and Special give the same attributes in both
 * pairs, so the brand refresh leaves them unchanged.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/**
 * Style of the status line and status pill Views; attributeValue is the `sumupStatusStyle` enum
 * value of the layouts. The pill colours are theme attributes, with their brand-refresh twins.
 */
enum class SumUpStatusStyle(
    val attributeValue: Int,
    @AttrRes val pillBackgroundColor: Int,
    @AttrRes val pillContentColor: Int,
    @AttrRes val brandRefreshPillBackgroundColor: Int,
    @AttrRes val brandRefreshPillContentColor: Int,
) {
    /**
     * The numbers 0 to 5 follow the declaration order, so for every entry attributeValue equals
     * ordinal.
     */
    Confirm(
        0,
        R.attr.circuitUi_tokens_background_Success,
        R.attr.circuitUi_tokens_foreground_Success,
        R.attr.circuitUi_tokens_background_Success_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
    Notify(
        1,
        R.attr.circuitUi_tokens_background_Warning,
        R.attr.circuitUi_tokens_foreground_Warning,
        R.attr.circuitUi_tokens_background_Warning_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
    Alert(
        2,
        R.attr.circuitUi_tokens_background_Danger,
        R.attr.circuitUi_tokens_foreground_Danger,
        R.attr.circuitUi_tokens_background_Danger_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
    Promo(
        3,
        R.attr.circuitUi_tokens_background_Promo,
        R.attr.circuitUi_tokens_foreground_Promo,
        R.attr.circuitUi_tokens_background_Promo_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
    /**
     * Neutral text uses the Normal foreground rather than a status colour.
     */
    Neutral(
        4,
        R.attr.circuitUi_tokens_background_Highlight,
        R.attr.circuitUi_tokens_foreground_Normal,
        R.attr.circuitUi_tokens_background_Highlight,
        R.attr.circuitUi_tokens_foreground_Normal,
    ),
    Special(
        5,
        R.attr.circuitUi_tokens_background_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
        R.attr.circuitUi_tokens_background_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
}
