package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpBadgeStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * A badge view used to display contextual status indicators based on [SumUpBadgeStyle]
 *
 * @constructor Initialize a SumUp Badge View
 *
 * @param context A Context object used to access application resources
 * @param attributes An optional set of attributes for the view
 * @param defStyleAttr Default style attributes
 *
 */
class SumUpBadge @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attributes, defStyleAttr) {
    private var style: SumUpBadgeStyle = SumUpBadgeStyle.Neutral

    /**
     * Called only from setupView, so it trims only the text present at construction. For example,
     * "1234" becomes "123" and an error is logged.
     */
    private fun setMaxTextLength() {
        if (text.length > MAX_LENGTH) {
            Log.e("Badge text cannot exceed 3 characters")
            text = text.take(MAX_LENGTH)
        }
    }

    private fun setupView() {
        setTextAppearance(R.style.SumUpTextBadgeLabel)

        // DEFAULT_HEIGHT and DEFAULT_WIDTH are in dp. They are converted to pixels and truncated
        // by toInt.
        val defaultHeight = ViewUtils.dpToPx(resources, DEFAULT_HEIGHT).toInt()
        val defaultWidth = ViewUtils.dpToPx(resources, DEFAULT_WIDTH).toInt()
        minimumHeight = defaultHeight
        minimumWidth = defaultWidth
        gravity = Gravity.CENTER
        // Applied before the padding because assigning a background drawable can reset the view's
        // padding. Setting the padding afterwards keeps it.
        setStyle(style)
        val defaultHorizontalPadding =
            resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding)
        setPaddingRelative(defaultHorizontalPadding, 0, defaultHorizontalPadding, 0)

        setMaxTextLength()
    }

    /**
     * Change the visual style of the badge
     *
     * @param style A [SumUpBadgeStyle] object representing what style of badge is desired
     *
     */
    fun setStyle(style: SumUpBadgeStyle) {
        val textColor = ViewUtils.getColorFromAttr(context, style.contentColor)
        setTextColor(textColor)

        background = ViewUtils.getDrawable(context, style.backgroundDrawableRes)
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attributes, R.styleable.SumUpBadge, defStyleAttr, 0)
        try {
            // If the attribute is absent, this falls back to the current style's value, which is
            // Neutral at this point.
            val styleValue = typedArray.getInt(R.styleable.SumUpBadge_sumupBadgeStyle, style.attributeValue)
            val resolvedStyle =
                SumUpBadgeStyle.values().firstOrNull { it.attributeValue == styleValue }
            // A value that matches no style keeps Neutral.
            resolvedStyle?.let { style = it }
        } finally {
            typedArray.recycle()
        }

        setupView()
    }

    companion object {
        private const val DEFAULT_HEIGHT = 24
        private const val DEFAULT_WIDTH = 24
        private const val MAX_LENGTH = 3
    }
}
