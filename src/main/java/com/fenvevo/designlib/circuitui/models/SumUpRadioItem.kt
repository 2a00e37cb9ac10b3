/*
 * Holds one radio option; only selected is a var, so the selection can flip in place while the
 * other fields stay fixed.
 */
package com.fenvevo.designlib.circuitui.models

import android.view.View

/**
 * The shorter constructor supplies icon resource 0, a null icon description and a listener that
 * does nothing.
 */
data class SumUpRadioItem(
    val id: String,
    val title: String,
    val description: String? = null,
    var selected: Boolean,
    val trailingIconRes: Int,
    val trailingIconContentDescription: String?,
    val trailingIconClickedListener: (View, SumUpRadioItem) -> Unit,
) {
    // Item without a trailing icon
    constructor(
        id: String,
        title: String,
        description: String? = null,
        selected: Boolean,
    ) : this(id, title, description, selected, 0, null, { _, _ -> })
}
