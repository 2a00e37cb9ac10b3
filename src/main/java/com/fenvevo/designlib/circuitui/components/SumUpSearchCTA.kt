/*
 * Inflates a search call-to-action layout and fills its text view with the sumupLabel attribute,
 * read through the theme with the given default style.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

class SumUpSearchCTA : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.sumup_search_cta, this)

        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpSearchCTA,
            defStyleAttr,
            0
        )

        try {
            findViewById<TextView>(R.id.tv_search).text =
                styledAttributes.getString(R.styleable.SumUpSearchCTA_sumupLabel)
        } finally {
            // Recycling in finally returns the TypedArray even if the text lookup throws.
            styledAttributes.recycle()
        }
    }
}
