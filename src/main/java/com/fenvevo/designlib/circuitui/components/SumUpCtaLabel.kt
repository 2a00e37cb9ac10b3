/*
 * Text view for call-to-action labels that always draws its text underlined and accepts clicks,
 * with its default style taken from the SumUpTextCtaLabel1 theme attribute.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenvevo.designlib.circuitui.R

class SumUpCtaLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.SumUpTextCtaLabel1
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // The OR keeps paint flags already set and only adds the underline.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
    }
}
