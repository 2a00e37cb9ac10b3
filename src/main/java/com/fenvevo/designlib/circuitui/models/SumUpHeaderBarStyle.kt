/*
 * Three header bar styles, each pairing a navigation icon with its content description string.
 * Each also carries a numeric value equal to its declaration position.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.designlib.circuitui.R

/**
 * attributeValue runs 0 to 2 in declaration order; keep the numbers in step when adding constants.
 */
enum class SumUpHeaderBarStyle(
    @AttrRes internal val attributeValue: Int,
    @DrawableRes internal val navigationIcon: Int,
    @StringRes internal val navigationContentDescription: Int,
) {
    Navigational(
        attributeValue = 0,
        navigationIcon = R.drawable.sumup_ic_arrow_left_24,
        navigationContentDescription = R.string.circuit_navigationHeader_backButton_title,
    ),
    Closable(
        attributeValue = 1,
        navigationIcon = R.drawable.sumup_ic_close_24,
        navigationContentDescription = R.string.circuit_navigationHeader_cancelButton_title,
    ),
    /**
     * Uses the home icon but the same back-button description string as Navigational.
     */
    BackToHome(
        attributeValue = 2,
        navigationIcon = R.drawable.sumup_ic_home_24,
        navigationContentDescription = R.string.circuit_navigationHeader_backButton_title,
    ),
}
