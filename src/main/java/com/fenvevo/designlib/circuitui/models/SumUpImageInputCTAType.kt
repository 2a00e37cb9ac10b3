package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * In some implementations of Image Input, there might be a need to display a Call to Action (CTA) on the image.
 * To prevent the user from photographing and uploading a new picture each time they wish to change a field,
 * the option for editing or adding should be intuitive and near instantly updating the current image
 */
enum class SumUpImageInputCTAType(internal val attributeValue: Int, @DrawableRes val drawable: Int) {
    /**
     * No action available, will not show any icon.
     */
    NONE(-1, 0),

    /**
     * The edit mode offers an intuitive CTA, in case of the image input uploading a profile picture
     * where the user had a resource previously set in place but might want to have that image updated.
     */
    EDIT(0, R.drawable.sumup_ic_edit_round_32),

    /**
     * Aims to offer an intuitive CTA for cases where there is no current picture set but the user may want to add one.
     */
    ADD(1, R.drawable.sumup_ic_add_round_32),
}
