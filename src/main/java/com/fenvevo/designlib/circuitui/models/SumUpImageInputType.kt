package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * The types of image input are defined in enum style here as they require
 * a different placeholder image should the thumbnail not be defined.
 */
enum class SumUpImageInputType(
    internal val attributeValue: Int,
    @DrawableRes val placeholder: Int,
) {
    /**
     * Generic object placeholder.
     */
    OBJECT(0, R.drawable.sumup_image_input_object_placeholder),

    /**
     * Profile avatar placeholder.
     */
    IDENTITY_PROFILE(
        1, R.drawable.sumup_image_input_identity_profile_placeholder
    ),

    /**
     * Business placeholder.
     */
    IDENTITY_BUSINESS(
        2, R.drawable.sumup_image_input_identity_business_placeholder
    )
}
