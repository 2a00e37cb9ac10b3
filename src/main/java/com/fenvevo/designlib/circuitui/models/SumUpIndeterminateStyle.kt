/*
 * Maps each indeterminate overlay style to an internal integer code and a background drawable; the
 * outline variants take codes 4 to 7, each being its filled counterpart's code plus four.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * Styles of the indeterminate icon overlay, each with its own background drawable,
 * including outline variants.
 */
enum class SumUpIndeterminateStyle(
    internal val attributeValue: Int,
    @DrawableRes internal val backgroundDrawableRes: Int,
) {
    /**
     * Codes run from 0 to 7 with no gaps or repeats, so each code picks exactly one style.
     */
    Confirm(0, R.drawable.sumup_indeterminate_confirm_background),
    Neutral(1, R.drawable.sumup_indeterminate_neutral_background),
    Alert(2, R.drawable.sumup_indeterminate_alert_background),
    Promo(3, R.drawable.sumup_indeterminate_promo_background),
    ConfirmOutline(4, R.drawable.sumup_indeterminate_confirm_outline_background),
    NeutralOutline(5, R.drawable.sumup_indeterminate_neutral_outline_background),
    AlertOutline(6, R.drawable.sumup_indeterminate_alert_outline_background),
    PromoOutline(7, R.drawable.sumup_indeterminate_promo_outline_background),
}
