package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DimenRes
import com.fenvevo.designlib.circuitui.R

/**
 * Sizing for SumUpImageInput, controlling the variant's dimensions.
 */
enum class SumUpImageInputSize(
    internal val attributeValue: Int,
    @DimenRes val imageSize: Int,
    @DimenRes val iconSize: Int,
) {
    /**
     * Large variant
     */
    YOTTA(0, R.dimen.sumup_image_input_yotta_size, R.dimen.sumup_image_input_cta_icon_yotta_size),

    /**
     * Small variant
     */
    GIGA(1, R.dimen.sumup_image_input_giga_size, R.dimen.sumup_image_input_cta_icon_giga_size),
}
