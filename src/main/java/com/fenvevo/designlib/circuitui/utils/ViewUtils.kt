/*
 * Provides small view and resource helpers as top-level functions, plus an object that forwards to
 * them for callers that use the ViewUtils form. The helpers cover visibility, tinting drawables
 * with a colour state list, resolving theme colours and dimension attributes, and converting
 * between dp, px and sp.
 */
package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/** The helpers below as the Views call them, `ViewUtils.x(...)`. */
object ViewUtils {
    fun visible(view: View, isVisible: Boolean) = view.visible(isVisible)
    /**
     * Each call names the top-level function in full, because an unqualified call inside the
     * object would resolve to the object's own member of the same name.
     */
    fun getDrawable(context: Context, @DrawableRes id: Int) = com.fenvevo.designlib.circuitui.utils.getDrawable(context, id)
    fun getColorFromAttr(context: Context, attrColor: Int) = com.fenvevo.designlib.circuitui.utils.getColorFromAttr(context, attrColor)
    fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attribute: Int) =
        com.fenvevo.designlib.circuitui.utils.obtainDimenAttributeValueInPx(context, attribute)
    fun dpToPx(resources: Resources, @Dimension dp: Int) = com.fenvevo.designlib.circuitui.utils.dpToPx(resources, dp)
    fun pxToSp(res: Resources, px: Float) = com.fenvevo.designlib.circuitui.utils.pxToSp(res, px)
}

fun View.visible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun getDrawableWithColorStateList(context: Context, @DrawableRes drawableId: Int, @ColorRes colorInt: Int): Drawable {
    // Loads the id as a vector drawable; the non-null assertion throws if creation returns null.
    return applyColorStateListOnDrawable(context, VectorDrawableCompat.create(context.resources, drawableId, null)!!, colorInt)
}

fun getDrawableWithColorStateList(context: Context, drawable: Drawable?, colorInt: Int): Drawable? {
    return drawable?.let { applyColorStateListOnDrawable(context, it, colorInt) }
}

/**
 * mutate() gives the drawable its own state, so the tint does not spread to other drawables
 * sharing it; colorInt is used as a colour state list resource id.
 */
fun applyColorStateListOnDrawable(context: Context, drawable: Drawable, colorInt: Int): Drawable =
    drawable.mutate().apply {
        setTintList(ContextCompat.getColorStateList(context, colorInt))
    }

/**
 * With density 2.0, 16 dp gives 32.0 px.
 */
fun dpToPx(resources: Resources, @Dimension dp: Int): Float = dp * resources.displayMetrics.density

@ColorInt
fun getColorFromAttr(context: Context, attrColor: Int): Int {
    val tv = TypedValue()
    // Passing true follows references to the final value; the data field is returned without
    // checking what type it resolved to.
    context.theme.resolveAttribute(attrColor, tv, true)
    return tv.data
}

fun getDrawable(context: Context, @DrawableRes id: Int): Drawable {
    return ContextCompat.getDrawable(context, id) ?: error("Unable to resolve drawable")
}

fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attribute: Int): Float {
    val a = context.obtainStyledAttributes(intArrayOf(attribute))
    try {
        // Returns -1 when the theme doesn't set the attribute, and the typed array is recycled
        // even if reading throws.
        return a.getDimension(0, -1f)
    } finally {
        a.recycle()
    }
}

fun pxToSp(res: Resources, px: Float) = px / res.scaledDensity()

/**
 * A scaled density of zero falls back to 1, so pxToSp never divides by zero; at 1.5, 30 px gives
 * 20 sp.
 */
private fun Resources.scaledDensity() = displayMetrics.scaledDensity.let { if (it == 0f) 1f else it }
