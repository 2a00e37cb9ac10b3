package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/**
 * Provides the style of the component.
 */
enum class SumUpNotificationBannerStyle(
    internal val attributeValue: Int,
    @AttrRes internal val backgroundColorAttrRes: Int,
    @AttrRes internal val contentColorAttrRes: Int,
) {

    /**
     * System notification style.
     */
    System(
        0,
        R.attr.circuitUi_tokens_background_Accent,
        R.attr.circuitUi_tokens_foreground_Normal,
    ),

    /**
     * Suitable if you wish to notify the user of some new offer.
     */
    Promotional(
        1,
        R.attr.circuitUi_tokens_background_Subtle,
        R.attr.circuitUi_tokens_foreground_Normal,
    ),

    /**
     * System style for placement on strong backgrounds.
     */
    SystemOnStrong(
        2,
        R.attr.circuitUi_tokens_background_Normal_OnStrong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),

    /**
     * Promotional style for placement on strong backgrounds.
     */
    PromotionalOnStrong(
        3,
        R.attr.circuitUi_tokens_background_Normal_OnStrong,
        R.attr.circuitUi_tokens_foreground_OnStrong,
    ),
    ;

    internal companion object {
        /**
         * first throws NoSuchElementException when no entry matches, so an unknown attributeValue
         * fails instead of falling back to a default. The lookup relies on values 0 to 3 staying
         * unique, because a duplicate would always return the earlier entry.
         */
        fun from(attributeValue: Int): SumUpNotificationBannerStyle {
            return entries.first { it.attributeValue == attributeValue } // attributeValue: Int is unique
        }
    }
}
