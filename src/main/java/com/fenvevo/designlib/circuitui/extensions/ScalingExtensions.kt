/*
 * Fits a drawable or a size into a square canvas, so its longer side equals the canvas side and
 * the aspect ratio is kept.
 */
package com.fenvevo.designlib.circuitui.extensions

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Size

fun Drawable.getScaledForCanvas(canvasSideLength: Int): Drawable {
    val drawableSize = Size(this.intrinsicWidth, this.intrinsicHeight)

    val newSize = drawableSize.getScaledSizeForCanvas(canvasSideLength)
    // The new size is set on the wrapper's single layer, not on the source drawable.
    val drawable = LayerDrawable(arrayOf(this))
    drawable.setLayerWidth(0, newSize.width)
    drawable.setLayerHeight(0, newSize.height)

    return drawable
}

// Fits the size into a square canvas, keeping the aspect ratio
fun Size.getScaledSizeForCanvas(canvasSideLength: Int): Size {
    val proportion: Double = width / height.toDouble()
    val newHeight: Int
    val newWidth: Int
    // A 400x200 size on a 100 canvas gives proportion 2, so 100x50. A square or tall size takes
    // the else branch, so 200x400 gives 50x100.
    if (proportion > 1) {
        newWidth = canvasSideLength
        newHeight = (newWidth / proportion).let { Math.rint(it).toInt() }
    } else {
        newHeight = canvasSideLength
        newWidth = (newHeight * proportion).let { Math.rint(it).toInt() }
    }
    return Size(newWidth, newHeight)
}
