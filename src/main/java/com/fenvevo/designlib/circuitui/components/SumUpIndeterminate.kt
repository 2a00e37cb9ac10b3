/*
 * A plain view whose background drawable comes from a style. The style is read from XML attributes
 * and defaults to Neutral. Init parses the attribute and then applies the style once through
 * setStyle.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpIndeterminateStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

public class SumUpIndeterminate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var style: SumUpIndeterminateStyle = SumUpIndeterminateStyle.Neutral
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpIndeterminate,
            defStyleAttr,
            0,
        ).apply {
            try {
                val styleAttr =
                    getInt(R.styleable.SumUpIndeterminate_sumupIndeterminateStyle, style.attributeValue)
                // An integer matching no style leaves Neutral in place.
                SumUpIndeterminateStyle.values().firstOrNull { styleAttr == it.attributeValue }?.let {
                    style = it
                }
            } finally {
                recycle()
            }
        }

        setupView()
    }

    private fun setupView() {
        setStyle(style)
    }

    /**
     * Changes only the background; the private style field keeps the value read from XML.
     */
    public fun setStyle(style: SumUpIndeterminateStyle) {
        background = ViewUtils.getDrawable(context, style.backgroundDrawableRes)
    }
}
