package com.fenvevo.designlib.circuitui.models

import com.fenvevo.designlib.circuitui.R

/**
 * Styles that a list item can be.
 */
enum class SumUpListItemStyle(
    internal val attributeValue: Int,
    internal val background: Int,
) {
    /**
     * Present content completely in line with broader screen layout.
     */
    Plain(0, R.drawable.sumup_list_item_background),

    /**
     * Content is set apart from the broader screen layout and is completely contained in
     * its own surface.
     */
    Inset(1, R.drawable.sumup_list_item_inset_style_background),
}
