/*
 * Builds a centred text pill. The init block sets 8dp horizontal padding and a 24dp minimum
 * height, converted to pixels, then applies the Neutral style. Each setStyle call checks whether
 * the brand-refresh theme is applied and picks the matching background and content colour
 * attributes. It then draws a new GradientDrawable rounded to half the minimum height, so a pill
 * at minimum height has fully round ends.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * A status pill of a list item: its text on a rounded background, both coloured by the style
 * (the brand-refresh colours in that theme), as the composable pill does.
 */
class SumUpStatusPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        val horizontal = ViewUtils.dpToPx(resources, PADDING_DP).toInt()
        setPadding(horizontal, 0, horizontal, 0)
        minHeight = ViewUtils.dpToPx(resources, MIN_HEIGHT_DP).toInt()
        setStyle(SumUpStatusStyle.Neutral)
    }

    fun setStyle(style: SumUpStatusStyle) {
        val brandRefresh = context.isBrandRefreshThemeApplied()
        val backgroundAttr = if (brandRefresh) style.brandRefreshPillBackgroundColor else style.pillBackgroundColor
        val contentAttr = if (brandRefresh) style.brandRefreshPillContentColor else style.pillContentColor
        background = GradientDrawable().apply {
            // 24dp / 2 gives a 12dp radius; a taller pill keeps 12dp corners rather than fully
            // round ends.
            cornerRadius = ViewUtils.dpToPx(resources, MIN_HEIGHT_DP) / 2
            setColor(ViewUtils.getColorFromAttr(context, backgroundAttr))
        }
        setTextColor(ViewUtils.getColorFromAttr(context, contentAttr))
    }

    private companion object {
        const val PADDING_DP = 8
        const val MIN_HEIGHT_DP = 24
    }
}
