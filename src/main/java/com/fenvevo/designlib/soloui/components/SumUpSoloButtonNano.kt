/*
 * A MaterialButton styled as a small, transparent, single-line text button. Only the
 * three-argument constructor applies the styling, and the two-argument one reaches it with a zero
 * style attribute. The styling sets size limits, padding and text color, sizes and tints an icon
 * placed at start or end, and then logs an error when the text is longer than 20 characters. The
 * icon setup and the text check run once, at construction, on whatever XML gave to super, so a
 * later setIcon or setText is not processed again.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Small button that can receive the following attributes:
 *
 * - [MaterialButton.setText] : to add the desired text as button content
 * - [MaterialButton.setIcon] : position and add the desired icon to the button:
 *   - [MaterialButton.ICON_GRAVITY_START]
 *   - [MaterialButton.ICON_GRAVITY_END]
 */
public class SumUpSoloButtonNano : MaterialButton {

    /**
     * This constructor skips all the styling and keeps the plain MaterialButton look.
     */
    public constructor(context: Context) : super(context)

    /**
     * Delegates with defStyleAttr 0, so the styling in the three-argument constructor still
     * applies.
     */
    public constructor(context: Context, attrs: AttributeSet) : this(
        context,
        attrs,
        0,
    )

    public constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // The transparent background comes from a theme attribute, so it depends on the context's
        // theme.
        setBackgroundColor(
            ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Transparent),
        )
        gravity = Gravity.CENTER
        maxLines = MAX_LINES
        isAllCaps = false
        isClickable = true
        isFocusable = true

        resources.run {
            // The textSize setter takes sp, so the pixel dimension is converted back to sp first.
            textSize = ViewUtils.pxToSp(
                this,
                getDimension(com.fenvevo.designlib.soloui.R.dimen.solo_ui_button_nano_text_size),
            )
        }
        // The theme attribute resolves to pixels as a float and is truncated to an int.
        maxWidth = ViewUtils.obtainDimenAttributeValueInPx(context, R.attr.sumupButtonMaxWidth)
            .toInt()
        // minWidth is the TextView limit and minimumWidth the View limit; both are set to the same
        // value.
        minWidth = context.getDimensionAsInt(R.dimen.button_min_width)
        minimumWidth = context.getDimensionAsInt(R.dimen.button_min_width)

        context.getDimensionAsInt(com.fenvevo.designlib.soloui.R.dimen.solo_ui_button_nano_padding).let {
            setPadding(it, 0, it, 0)
        }

        updateTextColor(com.fenvevo.designlib.soloui.R.color.sumup_btn_solo_nano_colors)
        updateIconConfiguration(com.fenvevo.designlib.soloui.R.color.sumup_btn_solo_nano_colors)
        // Runs after super has applied the XML text, so only the initial text is checked.
        checkTextLength()
    }

    private fun resizeIcon(drawable: Drawable) {
        val context = context
        val iconSize = context.getDimensionAsInt(com.fenvevo.designlib.soloui.R.dimen.solo_ui_button_nano_icon_size)

        // resize the drawable using a layer drawable container
        val layerIconToResize = LayerDrawable(arrayOf(drawable))
        // A single-layer LayerDrawable holds the icon at a square iconSize, whatever its intrinsic
        // size.
        layerIconToResize.setLayerSize(0, iconSize, iconSize)

        icon = layerIconToResize
    }

    private fun updateIconColor(@ColorRes colorRes: Int) {
        iconTint = ContextCompat.getColorStateList(context, colorRes)
    }

    private fun updateIconConfiguration(@ColorRes colorRes: Int) {
        // Icons with any other gravity, such as top or text-relative, keep their own size, padding
        // and tint.
        if (iconGravity == ICON_GRAVITY_START || iconGravity == ICON_GRAVITY_END) {
            val context = context
            iconPadding = context.getDimensionAsInt(com.fenvevo.designlib.soloui.R.dimen.solo_ui_button_nano_text_margin)

            // A missing icon skips the resizing, but the tint is still set for an icon added
            // later.
            icon?.let { resizeIcon(it) }
            updateIconColor(colorRes)
        }
    }

    private fun updateTextColor(@ColorRes colorRes: Int) {
        val textColor = ContextCompat.getColorStateList(context, colorRes)
        setTextColor(textColor)
    }

    private fun checkTextLength() {
        // For example, 21 characters logs an error, but the text is still set as given.
        if (text.length > MAX_TEXT_LENGTH) {
            Log.e("Button text cannot exceed $MAX_TEXT_LENGTH characters")
        }
    }

    public companion object {
        private const val MAX_TEXT_LENGTH = 20
        private const val MAX_LINES = 1
    }
}
