/*
 * Thirteen badge styles, each giving a numeric value, a theme attribute for the content colour and
 * a background shape drawable. The values run 0 to 12 in declaration order, so each one equals the
 * constant's ordinal. Solid styles come first, then outline ones.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * Only Neutral, SpecialOutline and NeutralOutline take the Normal foreground. Every other style
 * uses OnStrong, including most outline ones.
 */
enum class SumUpBadgeStyle(
    @AttrRes internal val attributeValue: Int,
    @AttrRes internal val contentColor: Int,
    @DrawableRes internal val backgroundDrawableRes: Int,
) {
    /**
     * Confirm and ConfirmOutline draw with the success-named shapes, not confirm-named ones.
     */
    Confirm(
        attributeValue = 0,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_success_background_shape,
    ),
    Neutral(
        attributeValue = 1,
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundDrawableRes = R.drawable.sumup_status_badge_neutral_background_shape,
    ),
    Notify(
        attributeValue = 2,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_notify_background_shape,
    ),
    Alert(
        attributeValue = 3,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_alert_background_shape,
    ),
    Promo(
        attributeValue = 4,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_promo_background_shape,
    ),
    Special(
        attributeValue = 5,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_special_background_shape,
    ),
    /**
     * The outline styles do not follow the solid order: SpecialOutline comes first at 6, then
     * ConfirmOutline at 7.
     */
    SpecialOutline(
        attributeValue = 6,
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundDrawableRes = R.drawable.sumup_status_badge_special_outline_background_shape,
    ),
    ConfirmOutline(
        attributeValue = 7,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_success_outline_background_shape,
    ),
    /**
     * Like Neutral, this style pairs its outline shape with the Normal foreground.
     */
    NeutralOutline(
        attributeValue = 8,
        contentColor = R.attr.circuitUi_tokens_foreground_Normal,
        backgroundDrawableRes = R.drawable.sumup_status_badge_neutral_outline_background_shape,
    ),
    NotifyOutline(
        attributeValue = 9,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_notify_outline_background_shape,
    ),
    AlertOutline(
        attributeValue = 10,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_alert_outline_background_shape,
    ),
    PromoOutline(
        attributeValue = 11,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_promo_outline_background_shape,
    ),
    /**
     * This is the last entry, at 12. A style appended after it would take 13 to keep the values
     * unique and in order.
     */
    SpecialOutlineBlack(
        attributeValue = 12,
        contentColor = R.attr.circuitUi_tokens_foreground_OnStrong,
        backgroundDrawableRes = R.drawable.sumup_status_badge_special_outline_black_background_shape,
    ),
}
