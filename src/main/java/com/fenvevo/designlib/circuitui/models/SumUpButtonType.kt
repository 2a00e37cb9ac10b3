/*
 * Three button types, each naming a text colour and a background drawable in a normal and a
 * destructive variant. Each type also names a dimension for the top inset when pressed.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * Each type sets all five resources, and its resource names share the type's own prefix, so
 * primary, secondary and tertiary stay parallel.
 */
enum class SumUpButtonType(
    @ColorRes val textColorRes: Int,
    @ColorRes val textColorDestructiveRes: Int,
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val backgroundDestructiveRes: Int,
    @DimenRes val topInsetPressedMargin: Int
) {
    PRIMARY(
        textColorRes = R.color.sumup_btn_primary_text,
        textColorDestructiveRes = R.color.sumup_btn_primary_destructive_text,
        backgroundRes = R.drawable.sumup_btn_primary_background,
        backgroundDestructiveRes = R.drawable.sumup_btn_primary_destructive_background,
        topInsetPressedMargin = R.dimen.button_pressed_top_inset_spacing_primary,
    ),
    SECONDARY(
        textColorRes = R.color.sumup_btn_secondary_text,
        textColorDestructiveRes = R.color.sumup_btn_secondary_destructive_text,
        backgroundRes = R.drawable.sumup_btn_secondary_background,
        backgroundDestructiveRes = R.drawable.sumup_btn_secondary_destructive_background,
        topInsetPressedMargin = R.dimen.button_pressed_top_inset_spacing_secondary,
    ),
    TERTIARY(
        textColorRes = R.color.sumup_btn_tertiary_text,
        textColorDestructiveRes = R.color.sumup_btn_tertiary_destructive_text,
        backgroundRes = R.drawable.sumup_btn_tertiary_background,
        backgroundDestructiveRes = R.drawable.sumup_btn_tertiary_destructive_background,
        topInsetPressedMargin = R.dimen.button_pressed_top_inset_spacing_tertiary,
    ),
    /**
     * The semicolon closes the entry list; members added below it belong to the enum body.
     */
    ;
}
