/*
 * Wraps a drawable so it is drawn shifted up from where the canvas would centre it, then pushed
 * down by a dp padding, while reporting the wrapped drawable's own size.
 */
package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Dimension

class TopCompoundDrawable constructor(
    private val drawable: Drawable,
    private val context: Context,
    @Dimension private val topPadding: Int = 0
) : BitmapDrawable() {
    override fun draw(canvas: Canvas) {
        val viewHeight: Int = canvas.height / 2
        val contentHeight: Int = drawable.intrinsicHeight / 2
        val newTopPadding = dpToPx(context.resources, topPadding)

        canvas.save()
        // With a canvas 100 px high, a 24 px drawable and 4 dp at density 2, dy is -50 + 12 + 8 =
        // -30; save and restore keep this shift from affecting later drawing.
        canvas.translate(0F, -viewHeight + contentHeight + newTopPadding)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth
}
