/*
 * Reads a theme attribute's raw data as a colour int, and a dimension resource truncated to whole
 * pixels.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes

fun Context.getAttrColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // If the attribute does not resolve, data keeps its default of 0.
    this.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Context.getDimensionAsInt(@DimenRes dimenRes: Int): Int {
    return resources.getDimension(dimenRes).toInt()
}
