/*
 * A FrameLayout button with a bold main text line and an optional smaller subtle line, both
 * TextViews coming from a layout inflated at construction. Construction runs in a fixed order:
 * inflate, style the two texts, then read XML attributes, because styling and attributes both
 * reach the lazily found children. The button type supplies one color state list shared by both
 * texts and a background drawable. The enabled state is pushed down to both texts so their
 * state-based colors follow the button. Height is forced to a fixed dimension whatever the parent
 * asks.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.soloui.R
import com.fenvevo.designlib.soloui.extensions.text

public class SumUpSoloButtonBig
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // The lazy lookup caches its first result, so the first access must come after the inflate
    // call in init.
    private val tvMain by lazy { findViewById<TextView>(R.id.tv_text_main) }
    private val tvSubtle by lazy { findViewById<TextView>(R.id.tv_text_subtle) }
    // Stays PRIMARY unless the XML attribute read in init sets another type.
    private var buttonType: SumUpButtonType = SumUpButtonType.PRIMARY

    // styleComponent hides the subtle text first, so extractAttributes can show it again only when
    // an XML subtle text is given.
    init {
        inflate(context, R.layout.sumup_solo_ui_button_layout, this)
        styleComponent()
        extractAttributes(attrs, defStyleAttr)
    }

    public fun setText(text: String?) {
        tvMain.text(text)
    }

    public fun setSubtleText(text: String?) {
        tvSubtle.text(text)
        // Null or empty text collapses the subtle line so it takes no space; the main line is
        // never hidden.
        tvSubtle.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    // Missing attributes fall back to type index 0 and to the current enabled state.
    private fun extractAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpButtonSoloBig,
            defStyleAttr,
            0,
        ).run {
            try {
                setText(getString(R.styleable.SumUpButtonSoloBig_android_text))
                setSubtleText(getString(R.styleable.SumUpButtonSoloBig_sumupButtonSoloBigSubtleText))
                setButtonType(
                    getButtonTypeFromIndex(
                        getInt(
                            R.styleable.SumUpButtonSoloBig_sumupButtonType,
                            0,
                        ),
                    ),
                )
                setEnabled(getBoolean(R.styleable.SumUpButtonSoloBig_android_enabled, isEnabled))
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters throws.
                recycle()
            }
        }
    }

    // Text color and background both come from the type's own resource ids.
    private fun setButtonType(type: SumUpButtonType) {
        this.buttonType = type
        updateTextColor(type.textColorRes)
        updateBackground(type.backgroundRes)
    }

    private fun styleComponent() {
        isClickable = true
        isFocusable = true

        // Padding is horizontal only, since the height is fixed in onMeasure.
        context.getDimensionAsInt(R.dimen.solo_ui_button_big_margin_horizontal).let {
            setPadding(it, 0, it, 0)
        }

        // This single params object is shared by both texts, so changing it later would affect
        // both.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).also {
            it.gravity = Gravity.CENTER_HORIZONTAL
        }

        tvMain.run {
            layoutParams = params
            maxLines = MAX_LINES
            includeFontPadding = false
            // The textSize setter takes sp, so the pixel dimension is converted back to sp first.
            textSize = ViewUtils.pxToSp(
                resources,
                resources.getDimension(R.dimen.solo_ui_button_big_text_size),
            )
            typeface = Typeface.DEFAULT_BOLD
            setTextIsSelectable(false)
        }
        tvSubtle.run {
            layoutParams = params
            maxLines = MAX_LINES
            includeFontPadding = false
            textSize = ViewUtils.pxToSp(
                resources,
                resources.getDimension(R.dimen.solo_ui_button_big_subtle_text_size),
            )
            // Starts hidden; only a non-empty subtle text makes it visible.
            visibility = GONE
            setTextIsSelectable(false)
        }
    }

    private fun updateBackground(drawableRes: Int) {
        background = ViewUtils.getDrawable(context, drawableRes)
    }

    private fun updateTextColor(@ColorRes colorRes: Int) {
        // The same color state list is used for both texts so their colors change together with
        // state.
        tvMain.setTextColor(ContextCompat.getColorStateList(context, colorRes))
        tvSubtle.setTextColor(ContextCompat.getColorStateList(context, colorRes))
    }

    // Children are updated too, so their color state lists pick up the disabled colors.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvMain.isEnabled = enabled
        tvSubtle.isEnabled = enabled
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is dropped and replaced by an EXACTLY spec of the dimension,
        // truncated to whole pixels; the width spec passes through unchanged.
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            resources.getDimension(R.dimen.solo_ui_button_big_height).toInt(),
            MeasureSpec.EXACTLY,
        )
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    public companion object {
        private const val MAX_LINES = 1
    }

    // Resource overload with the same hide-when-empty rule; the loaded string is never null, so
    // only empty text hides the line.
    public fun setSubtleText(@StringRes stringRes: Int) {
        val string = resources.getString(stringRes)
        tvSubtle.text(string)
        tvSubtle.visibility = if (string.isEmpty()) GONE else VISIBLE
    }

    // Unlike the subtle text, the main text never changes visibility.
    public fun setText(@StringRes stringRes: Int) {
        tvMain.text(resources.getString(stringRes))
    }
}
