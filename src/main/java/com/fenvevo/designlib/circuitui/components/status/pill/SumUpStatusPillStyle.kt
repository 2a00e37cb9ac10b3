/*
 * Two styles, each a plain background and content pair plus a brand-refresh pair, all held as
 * theme attribute IDs to be resolved later.
 */
package com.fenvevo.designlib.circuitui.components.status.pill

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/** Background and content colour attributes of a status pill, with their brand-refresh twins. */
public enum class SumUpStatusPillStyle(
    @AttrRes internal val backgroundColor: Int,
    @AttrRes internal val contentColor: Int,
    @AttrRes internal val brandRefreshBackgroundColor: Int,
    @AttrRes internal val brandRefreshContentColor: Int,
) {
    /**
     * Neutral uses the same pair in both themes.
     */
    Neutral(
        R.attr.circuitUi_tokens_background_Highlight,
        R.attr.circuitUi_tokens_foreground_Normal,
        R.attr.circuitUi_tokens_background_Highlight,
        R.attr.circuitUi_tokens_foreground_Normal,
    ),
    /**
     * In brand refresh, Confirm moves to the strong success background with onStrong content.
     */
    Confirm(
        R.attr.circuitUi_tokens_background_Success,
        R.attr.circuitUi_tokens_foreground_Success,
        R.attr.circuitUi_tokens_background_Success_Strong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
}
